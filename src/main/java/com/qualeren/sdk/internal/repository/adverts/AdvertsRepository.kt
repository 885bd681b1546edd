package com.qualeren.sdk.internal.repository.adverts

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.Advert
import com.qualeren.sdk.AdvertResults
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.BackgroundTasks
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.database.DateFormats
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.qualeren.sdk.internal.framework.database.TriggerEntity
import com.qualeren.sdk.internal.framework.ime.EditorContextTracker
import com.qualeren.sdk.internal.framework.triggers.ConditionMatcher
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.keyboard.utils.AppLog
import org.threeten.bp.LocalDateTime
import results.suspendRunCatching

/**
 * Repository providing adverts information
 */
internal class AdvertsRepository {
    val results = MutableLiveData<AdvertResults>()

    @Inject
    lateinit var proxy: DatabaseProvider

    @Inject
    lateinit var imeContext: EditorContextTracker

    @Inject
    lateinit var triggerConditionsState: ConditionMatcher

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Declared above init so this field and disposables already exist when observe runs.
     */
    private val triggerFilter = AdvertTriggerFilter()
    private val disposables = CompositeDisposable()

    init {
        observe()
    }

    /**
     * Advert ids come out in trigger order, and duplicates are kept. Triggers with a null advertId
     * are skipped.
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
            // The same date string is used for both queries, so triggers and adverts are read for
            // one day.
            val today = DateFormats.formatDate(LocalDateTime.now())
            val triggers = proxy.database.triggerDao().findByDate(today)
                .filter { triggerFilter.matches(it) }
            val ids = filterIds(triggers)
            val adverts = proxy.database.advertDao().findByIds(ids, today)
                .map { it.toAdvert() }
            adverts
        }

    private fun observe() {
        // Injection must come before any use of the lateinit fields below, which throw if read
        // before it.
        SdkComponents.instance.frameworkComponent.inject(this)
        val imeContextObserver =
            imeContext.contextSubject
                .subscribe { triggerConditionsState.setKeyboardContext(it) }
        disposables.add(imeContextObserver)
        // Every conditions update runs a new fetch in the background and posts its outcome.
        triggerConditionsState.setListener {
            AppLog.d("Trigger conditions update")

            BackgroundTasks.launchBackgroundWithResult(
                block = { suspendRunCatching { fetchAdverts() } },
                onFinished = { result: Result<List<Advert>> ->
                    result.onSuccess {
                        AppLog.d("Post adverts: $it")
                        results.postValue(AdvertResults(it))
                    }
                    result.onFailure {
                        val exception = MochaSdkException("Exception in AdvertsRepository/triggerUpdate: ${it.message}", it)
                        AppLog.e(exception)
                        // A failed fetch posts an empty list, so observers drop the previous
                        // adverts.
                        results.postValue(AdvertResults(emptyList()))
                    }
                },
            )
        }
    }
}
