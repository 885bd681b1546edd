/*
 * Holds three one-shot event signals and an on/off flag for personalised search. Each handler
 * posts an AnalyticEvent to its matching signal. onPersonalisedSearchChanged also records the new
 * state that isEnabled reports.
 */
package com.qualeren.sdk.internal.framework.route;

import com.qualeren.sdk.analytics.AnalyticEvent;
import com.qualeren.sdk.internal.SingleEventLiveData;

public final class PersonalisedSearchEvents {

    private final SingleEventLiveData showInfoSignal = new SingleEventLiveData();
    private final SingleEventLiveData closeInfoSignal = new SingleEventLiveData();
    private final SingleEventLiveData changedSignal = new SingleEventLiveData();

    public final SingleEventLiveData getChangedSignal() {
        return changedSignal;
    }

    public final SingleEventLiveData getCloseInfoSignal() {
        return closeInfoSignal;
    }

    public final SingleEventLiveData getShowInfoSignal() {
        return showInfoSignal;
    }

    public final void onCloseInfoPressed() {
        // The show and close events are shared INSTANCE objects, while the changed event is built
        // fresh each time to carry its boolean.
        closeInfoSignal.postValue(AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent.INSTANCE);
    }

    /**
     * Personalised search is on until the user turns it off; the last change decides.
     */
    private volatile boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * enabled is written before the event is posted, so isEnabled already reports the new value
     * when the post is made.
     */
    public final void onPersonalisedSearchChanged(boolean isUsingPersonalisedSearch) {
        enabled = isUsingPersonalisedSearch;
        changedSignal.postValue(new AnalyticEvent.PersonalisedSearchChangedEvent(isUsingPersonalisedSearch));

    }

    public final void onShowInfoPressed() {
        showInfoSignal.postValue(AnalyticEvent.PersonalisedSearchShowInfoPressedEvent.INSTANCE);
    }
}
