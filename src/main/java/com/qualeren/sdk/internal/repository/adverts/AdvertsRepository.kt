/*
 * Keeps a live list of adverts whose triggers currently apply. Construction injects dependencies,
 * pipes editor context into the condition matcher and registers a listener on it. Each condition
 * update loads today's active triggers, drops rate-limited ones and those whose conditions fail,
 * fetches their adverts for today on the IO dispatcher, and posts them to results, or an empty
 * list if anything throws.
 */
package com.qualeren.sdk.internal.repository.adverts

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.Advert
import com.qualeren.sdk.AdvertResults
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.BackgroundTasks
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.database.formatDate
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.framework.database.TriggerEntity
import com.qualeren.sdk.internal.framework.ime.EditorContextTracker
import com.qualeren.sdk.internal.framework.triggers.ConditionMatcher
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.keyboard.utils.AppLog
import org.threeten.bp.LocalDateTime
import util.runSuspendCatching

/**
 * Repository providing adverts information
 */
internal class AdvertsRepository {
    /**
     * Written only through postValue from the background completion callback; each fetch replaces
     * the whole list.
     */
    val results = MutableLiveData<AdvertResults>()

    @Inject
    lateinit var proxy: DatabaseProvider2

    @Inject
    lateinit var imeContext: EditorContextTracker

    @Inject
    lateinit var triggerConditionsState: ConditionMatcher

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    private val triggerFilter = AdvertTriggerFilter()
    private val disposables = CompositeDisposable()

    /**
     * Must stay below the disposables declaration, because Kotlin runs initializers in order and
     * observe adds to disposables.
     */
    init {
        observe()
    }

    /**
     * Keeps ids in trigger order for triggers where evaluateAll returns true, skipping null advert
     * ids; duplicates are kept.
     */
    private fun filterIds(triggers: List<TriggerEntity>): List<String> = buildList {
        for (trigger in triggers) {
            if (triggerConditionsState.evaluateAll(trigger.conditions)) {
                val advertId = trigger.advertId
                if (advertId != null) {
                    add(advertId)
                }
            }
        }
    }

    private suspend fun fetchAdverts(): List<Advert> =
        withContext(ioDispatcher) {
            val today = LocalDateTime.now().formatDate()
            // Rate limiting runs in memory after the date query, not in the database.
            val triggers = proxy.database.triggerDao().getActiveAt(today)
                .filter { triggerFilter.matches(it) }
            val ids = filterIds(triggers)
            val adverts = proxy.database.advertDao().findByUidsAndDate(ids, today)
                .map { it.toAdvert() }
            adverts
        }

    private fun observe() {
        // Injection must come first, since the lines below read imeContext and
        // triggerConditionsState.
        SdkComponents.instance.frameworkComponent.inject(this)
        val imeContextObserver =
            imeContext.getContextSubject()
                .subscribe { triggerConditionsState.keyboardContext = it }
        disposables.add(imeContextObserver)
        // Every condition update starts a full refetch rather than an incremental change.
        triggerConditionsState.listener = {
            AppLog.debug("Trigger conditions update")

            BackgroundTasks.launchBackgroundWithResult(
                block = { runSuspendCatching { fetchAdverts() } },
                onFinished = { result: Result<List<Advert>> ->
                    result.onSuccess {
                        AppLog.debug("Post adverts: $it")
                        results.postValue(AdvertResults(it))
                    }
                    result.onFailure {
                        val exception = MochaSdkException("Exception in AdvertsRepository/triggerUpdate: ${it.message}", it)
                        AppLog.errorThrowable(exception)
                        // Posting an empty list on failure clears adverts from an earlier fetch
                        // instead of leaving them stale.
                        results.postValue(AdvertResults(emptyList()))
                    }
                },
            )
        }
    }
}
