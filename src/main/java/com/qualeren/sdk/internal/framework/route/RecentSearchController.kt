package com.qualeren.sdk.internal.framework.route

import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.SingleEventLiveData
import cw.b_2
import java.util.concurrent.TimeUnit
import logging.LoggerFacade
import zw.a_2

/**
 * Collects recent-search UI signals. Quick-link visibility is debounced, while entry and
 * suggestion box events pass straight through.
 */
internal class RecentSearchController {

    val quickLinks: SingleEventLiveData<Boolean> = SingleEventLiveData()

    private val trigger = a_2.h<Boolean>()

    private val entries: SingleEventLiveData<AnalyticEvent.RecentSearchEvent>

    private val suggestionBox: SingleEventLiveData<Boolean>

    private val subscription: b_2

    init {
        entries = SingleEventLiveData()

        suggestionBox = SingleEventLiveData()

        // Repeated triggers within the delay are collapsed into a single "shown" event
        subscription = trigger.debounce(
            SHOW_DELAY,
            TimeUnit.MILLISECONDS
        ).subscribe { shown ->
            LoggerFacade.log("QuickLinks Shown")
            quickLinks.n(shown)
        }
    }

    fun EntriesObservable(): SingleEventLiveData<AnalyticEvent.RecentSearchEvent> {
        return entries
    }

    fun SuggestionBoxObservable(): SingleEventLiveData<Boolean> {
        return suggestionBox
    }

    /**
     * Each call restarts the debounce window, so quickLinks emits only after calls stop for
     * SHOW_DELAY.
     */
    fun refresh() {
        trigger.onNext(true)
    }

    protected fun finalize() {
        subscription.dispose()
    }

    fun onEntryClick(position: Int, entry: String) {
        entries.n(AnalyticEvent.RecentSearchEvent.EntryClick(position, entry))
    }

    fun onEntryDelete(position: Int) {
        entries.n(AnalyticEvent.RecentSearchEvent.EntryDelete(position))
    }

    fun onAllCleared() {
        entries.n(AnalyticEvent.RecentSearchEvent.AllClearedClick)
    }

    /**
     * isScrolled is passed through unchanged as the emitted value.
     */
    fun onSuggestionBoxShown(isScrolled: Boolean) {
        LoggerFacade.log("Suggestion Box Shown")
        suggestionBox.n(isScrolled)
    }

    fun onAllShown() {
        entries.n(AnalyticEvent.RecentSearchEvent.AllShown)
    }

    companion object {
        /**
         * In milliseconds: one second of quiet after the last refresh before quickLinks emits.
         */
        private const val SHOW_DELAY = 1000L
    }
}
