/*
 * Turns the view model's suggestion, result and recent-search streams, two ad-failure flags, the
 * search-active state and a network trigger into one stream of SearchWidgetState. The seven
 * sources are merged into RawData, conflated so a slow consumer only sees the newest values, then
 * mapped by the state builder and written into stateFlow. Before each write, handleStateChange
 * compares the new state with the one still held and notifies the view model on specific
 * transitions. onAttached must run before any state flows; onDetached resets the flags and state
 * and cancels the scope, and a later onAttached builds a fresh scope.
 */
package com.qualeren.sdk.search.internal

import ads.AdmobAdDataSource
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.SearchResult
import com.qualeren.sdk.internal.SdkUtils
import com.qualeren.sdk.search.internal.state.SearchStateBuilder
import com.qualeren.sdk.search.internal.state.SearchWidgetState
import com.qualeren.sdk.search.internal.vm.SearchViewModel
import app.network.NetworkObserver
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.FlowShareHelper
import kotlin.random.Random
import kotlin.random.nextULong
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asFlow

/**
 * Presenter: Reacts to [SearchViewModel] streams and exposes the resulting view state.
 */
internal class SearchPresenter(
    private val viewModel: SearchViewModel,
    private val stateMapper: SearchStateBuilder,
    private val admobAdDataSource: AdmobAdDataSource,
    private val networkObserver: NetworkObserver,
) {
    /**
     * Mirrors the Admob data source, true only while its state is FAILED, so leaving FAILED clears
     * it again.
     */
    private val admobFailed = MutableStateFlow(false)
    /**
     * Set to true by onNimbusAdFailed and returned to false only in onDetached.
     */
    private val nimbusFailed = MutableStateFlow(false)
    /**
     * Its value is never passed to the state builder; it exists so a new value makes combine emit
     * again and the state is rebuilt once the network is available.
     */
    private val onlineTrigger = MutableStateFlow(0UL)

    /**
     * The array order is the index order CombinedFlow casts by, so reordering one means reordering
     * the other. combine emits nothing until every source has emitted at least once.
     */
    private val rawDataFlow: Flow<RawData> = (
        CombinedFlow(
            arrayOf(
                viewModel.getSuggestionsFlow(),
                viewModel.getResultsFlow(),
                viewModel.getRecentsFlow(),
                admobFailed,
                nimbusFailed,
                viewModel.getSearchActiveState(),
                onlineTrigger,
            )
        )
    ).conflate()

    /**
     * A var because onAttached replaces it after onDetached cancels it; SupervisorJob keeps one
     * failing child from cancelling the others.
     */
    private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val stateFlow = MutableStateFlow(SearchWidgetState())

    /**
     * Observable stream of view state.
     */
    val state: Flow<SearchWidgetState> get() = stateFlow

    /**
     * Called before stateFlow is assigned, so stateFlow.value is still the previous state. Each
     * check fires only on an edge: showResults going false to true calls onResultsShown once, and
     * staying true calls nothing.
     */
    private fun handleStateChange(newState: SearchWidgetState) {
        val oldState = stateFlow.value
        val quicksDisplay = newState.searchListQuickLinks.display
        val quicksDisplayChanged =
            quicksDisplay != SearchWidgetState.QuickLinksState.QuickLinksDisplay.NONE
                && oldState.searchListQuickLinks.display == SearchWidgetState.QuickLinksState.QuickLinksDisplay.NONE

        if (quicksDisplayChanged) {
            viewModel.onQuickLinksShown()
        }

        if (newState.showResults && !oldState.showResults) {
            viewModel.onResultsShown()
        }

        if (newState.displayRecentSearches && !oldState.displayRecentSearches) {
            viewModel.reloadRecents()
        }
    }

    private fun observeAdmobState(): Job {
        return with(CoroutineLauncher) {
            scope.launch {
                admobAdDataSource.state.collect { admobState ->
                    AppLog.debug("onAdmobState -> $admobState")
                    when (admobState) {
                        AdmobAdDataSource.State.FAILED -> {
                            admobFailed.emit(true)
                        }

                        else -> {
                            admobFailed.emit(false)
                        }
                    }
                }
            }
        }
    }

    private fun observeNetworkEvents() {
        with(CoroutineLauncher) {
            scope.launch {
                networkObserver.events.asFlow()
                    .availabilityFlow()
                    .collect {
                        // Seeding with the current time gives a fresh ULong per event, so
                        // StateFlow, which drops values equal to the current one, almost always
                        // registers a change.
                        onlineTrigger.emit(Random(SdkUtils.currentTimeMillis()).nextULong())
                    }
            }
        }
    }

    /**
     * Connects the presenter and sets up collection from the view model.
     */
    fun onAttached() {
        AppLog.debug("onAttached")
        // After onDetached the old scope is cancelled and can't launch, so a new one is created.
        if (!scope.isActive) {
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        }

        FlowShareHelper.shareInScope(
            rawDataFlow.onEach { rawData ->
                val newState =
                    stateMapper.buildState(
                        rawData.quickLinks.filterIsInstance<SearchResult>(),
                        rawData.searchResults,
                        rawData.recentSearches.filterIsInstance<String>(),
                        rawData.admobFailed,
                        rawData.nimbusFailed,
                        rawData.privateSearchOn,
                    )
                // Deleting text holds the update for 200 ms; because the flow is conflated
                // upstream, further keystrokes during the hold collapse into the newest value. For
                // example "cats" to "cat" waits, while "cat" to "cats" updates at once.
                val prevState = stateFlow.value
                val isDeleteSearch =
                    newState.searchText.length < prevState.searchText.length
                if (isDeleteSearch) {
                    // hold the update briefly while the search term gets shorter
                    delay(200.milliseconds)
                }
                // Must precede the assignment so the comparisons see the old state.
                handleStateChange(newState)
                stateFlow.value = newState
            },
            scope,
        )
        observeAdmobState()
        observeNetworkEvents()
        viewModel.observeSubmitPressed()
    }

    /**
     * Disconnects the presenter, and cancels flow observation.
     */
    fun onDetached() {
        AppLog.debug("onDetached")
        // Cleared so a re-attached presenter doesn't start with stale ad failures; onlineTrigger
        // keeps its last value.
        admobFailed.value = false
        nimbusFailed.value = false
        stateFlow.value = SearchWidgetState()
        // Cancels every coroutine launched in this scope, including the raw-data collection and
        // the observers started in onAttached.
        scope.coroutineContext.cancel()
        viewModel.onCleared()
    }

    fun onNimbusAdFailed() {
        with(CoroutineLauncher) {
            scope.launch {
                AppLog.debug("onNimbusAdFailed")
                nimbusFailed.emit(true)
            }
        }
    }

    /**
     * onlineTrigger is carried only so a changed trigger yields an unequal value.
     */
    private data class RawData(
        val quickLinks: List<*>,
        val searchResults: SearchResults,
        val recentSearches: List<*>,
        val admobFailed: Boolean,
        val nimbusFailed: Boolean,
        val privateSearchOn: Boolean,
        val onlineTrigger: ULong,
    )

    /**
     * Casts by position, so the array passed in must list its seven flows in exactly the RawData
     * field order; a mismatch throws ClassCastException when collected.
     */
    private class CombinedFlow(
        private val flows: Array<Flow<Any?>>,
    ) : Flow<RawData> {
        override suspend fun collect(collector: FlowCollector<RawData>) {
            combine(*flows) { values ->
                RawData(
                    values[0] as List<*>,
                    values[1] as SearchResults,
                    values[2] as List<*>,
                    values[3] as Boolean,
                    values[4] as Boolean,
                    values[5] as Boolean,
                    values[6] as ULong,
                )
            }.collect(collector)
        }
    }

    /**
     * Forwards only Available events and drops every other event.
     */
    private fun Flow<NetworkObserver.Event>.availabilityFlow(): Flow<NetworkObserver.Event> {
        return object : Flow<NetworkObserver.Event> {
            override suspend fun collect(collector: FlowCollector<NetworkObserver.Event>) {
                this@availabilityFlow
                    .collect {
                        if (it == NetworkObserver.Event.Available) {
                            collector.emit(it)
                        }
                    }
            }
        }
    }
}
