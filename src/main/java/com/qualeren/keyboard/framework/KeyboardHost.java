/*
 * Declares a host that reports an enabled flag to state listeners, gets and sets a BaseItemView
 * configuration, and resets.
 */
package com.qualeren.keyboard.framework;

import app.keyboard.BaseItemView;

public interface KeyboardHost {

    boolean isEnabled();
    void addListener(StateListener listener);
    void removeListener(StateListener listener);

    BaseItemView getConfig();

    void setConfig(BaseItemView view);

    void reset();

    interface StateListener {
        void onStateChanged(boolean enabled);
    }
}
