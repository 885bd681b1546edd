package com.qualeren.sdk.internal.repository.search

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.Brand
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.delayEmissions
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.ime.EditorContextTracker
import com.qualeren.sdk.internal.framework.ml.MlSdkWrapper
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.FlowShareHelper

/**
 * Each search's results go to its callback if the callback is still reachable, otherwise to the
 * MutableLiveData stored with that search.
 */
internal class SearchRepository(
    private val liveData: MutableLiveData<SearchResults>,
) {
    // dependency injection
    @Inject
    lateinit var clientConfigLoader: ClientConfigRepository

    @Inject
    lateinit var mlConfigLoader: MlSdkWrapper

    @Inject
    lateinit var searchOnline: SuggestionRepository

    @Inject
    lateinit var searchLocal: LocalSearch

    @Inject
    lateinit var imeContext: EditorContextTracker

    @Inject
    lateinit var mainCoroutineScope: CoroutineScope

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    // pending searches, consumed by the debounced pipeline
    private val pendingSearches = MutableSharedFlow<PendingSearch>()

    init {
        // Injection must run before the pipeline below reads ioDispatcher and mainCoroutineScope,
        // because touching an unset lateinit property throws.
        SdkComponents.frameworkComponent.inject(this)

        // A failed fetch or callback is logged for that search alone, so this collection keeps
        // running for later searches.
        FlowShareHelper.shareInScope(
            SearchResultsFlow(pendingSearches
                .delayEmissions(25L), this) // debounce
                .flowOn(ioDispatcher)
                .onEach { (search, data) ->
                    try {
                        search.callbackRef.get()?.invoke(data) ?: search.liveData.postValue(data)
                    } catch (e: Exception) {
                        AppLog.errorThrowable(e)
                    }
                }
                .catch { AppLog.errorThrowable(it) },
            mainCoroutineScope,
        )
    }

    // local search only, or online results merged with local brands
    private suspend fun fetchResults(search: Search): SearchResults {
        // With no onlineSearch config only local results are returned; the online repository is
        // not called.
        return if (clientConfigLoader.getConfig().searchSuggestionsUrlFormat == null) {
            searchLocal.search(search)
        } else {
            // Online and local searches run one after the other, and an exception from either
            // propagates to the pipeline.
            val onlineResults = searchOnline.search(search).results
            val localResults = searchLocal.search(search)
            // Online results come first, followed by only the Brand items from local results.
            // Error is null, and the flags and terms come from the local search.
            SearchResults(
                search,
                onlineResults.plus(localResults.results.filterIsInstance<Brand>()), // limit to brands
                null,
                localResults.searchIgnored,
                localResults.searchCensored,
                localResults.searchTerms,
            )
        }
    }

    // {Search, Results} pairs on demand
    private class SearchResultsFlow(private val source: Flow<PendingSearch>, private val repo: SearchRepository)
        : Flow<Pair<PendingSearch, SearchResults>> {
        /**
         * Each fetch runs inside the collecting coroutine, so searches are fetched one at a time
         * in arrival order.
         */
        override suspend fun collect(collector: FlowCollector<Pair<PendingSearch, SearchResults>>) {
            source
                .collect { pendingSearch ->
                    val results = try {
                        repo.fetchResults(pendingSearch.search)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        AppLog.errorThrowable(e)
                        repo.errorResults(pendingSearch.search, e.message ?: "Search failed: text=${pendingSearch.search.text}")
                    }
                    collector.emit(pendingSearch to results)
                }
        }
    }

    // search buffer
    private class PendingSearch(
        val search: Search,
        val callbackRef: WeakReference<((SearchResults) -> Unit)?>,
        val liveData: MutableLiveData<SearchResults>,
    )

    // main search API
    fun search(search: Search, callback: ((SearchResults) -> Unit)?) {
        // verify that LiveData has observers if callback is null
        if (!liveData.hasObservers() && callback == null) {
            // With neither target nothing is queued and nothing is posted.
            AppLog.warn("Won't search due to no observers or callback: text=${search.text}")
            return
        }

        // verify that keyboard context allows search
        if (search.channel == SearchChannel.keyboard && !imeContext.isCurrentContextAllowed()) {
            // Error results go to the callback when one was given, otherwise to liveData.
            val message = "Won't search due to disallowed keyboard context: text=${search.text}"
            AppLog.warn(message)
            callback?.invoke(errorResults(search, message)) ?: liveData.postValue(errorResults(search, message))
            return
        }

        // queue the search for the debounced pipeline
        with(CoroutineLauncher) {
            // emit can suspend until the collector takes the value, so it runs in a coroutine to
            // keep search() from blocking.
            mainCoroutineScope.launch {
                // The callback is held weakly. If nothing else references it, it can be cleared
                // before results arrive, and those results then go to liveData.
                // A search made before the pipeline listens would be dropped: wait for it.
                pendingSearches.subscriptionCount.first { it > 0 }
                pendingSearches.emit(PendingSearch(search, WeakReference(callback), liveData))
            }
        }
    }

    // error search results
    private fun errorResults(search: Search, message: String): SearchResults {
        // The error result has no items, both flags false and no terms.
        return SearchResults(search, emptyList(), MochaSdkException(message), false, false, setOf())
    }
}
