/*
 * Collects recent-search UI events into single-event LiveData streams for observers. Entry clicks,
 * deletions and clears go to entries, suggestion box shows go to suggestionBox, and refresh calls
 * are debounced into quickLinks. Values are posted rather than set, so callers need not be on the
 * main thread.
 */
package com.qualeren.sdk.internal.framework.route

import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.SingleEventLiveData
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.keyboard.utils.AppLog
import io.reactivex.subjects.PublishSubject

internal class RecentSearchController {

    val quickLinks: SingleEventLiveData<Boolean> = SingleEventLiveData()

    private val trigger = PublishSubject.create<Boolean>()

    private val entries: SingleEventLiveData<AnalyticEvent.RecentSearchEvent>

    private val suggestionBox: SingleEventLiveData<Boolean>

    private val subscription: Disposable

    init {
        entries = SingleEventLiveData()

        suggestionBox = SingleEventLiveData()

        // Repeated triggers within the delay are collapsed into a single "shown" event
        subscription = trigger.debounce(
            SHOW_DELAY,
            TimeUnit.MILLISECONDS
        ).subscribe { shown ->
            AppLog.log("QuickLinks Shown")
            quickLinks.postValue(shown)
        }
    }

    /**
     * Exposes entries to observers. Events are pushed only through the on* methods below.
     */
    fun EntriesObservable(): SingleEventLiveData<AnalyticEvent.RecentSearchEvent> {
        return entries
    }

    fun SuggestionBoxObservable(): SingleEventLiveData<Boolean> {
        return suggestionBox
    }

    fun refresh() {
        trigger.onNext(true)
    }

    protected fun finalize() {
        subscription.dispose()
    }

    fun onEntryClick(position: Int, entry: String) {
        entries.postValue(AnalyticEvent.RecentSearchEvent.EntryClick(position, entry))
    }

    fun onEntryDelete(position: Int) {
        entries.postValue(AnalyticEvent.RecentSearchEvent.EntryDelete(position))
    }

    fun onAllCleared() {
        entries.postValue(AnalyticEvent.RecentSearchEvent.AllClearedClick)
    }

    fun onSuggestionBoxShown(isScrolled: Boolean) {
        AppLog.log("Suggestion Box Shown")
        suggestionBox.postValue(isScrolled)
    }

    /**
     * AllShown carries no position, unlike entry clicks and deletions.
     */
    fun onAllShown() {
        entries.postValue(AnalyticEvent.RecentSearchEvent.AllShown)
    }

    companion object {
        private const val SHOW_DELAY = 1000L
    }
}
