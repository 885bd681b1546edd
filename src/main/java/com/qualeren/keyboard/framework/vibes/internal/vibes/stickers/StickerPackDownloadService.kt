/*
 * Downloads sticker packs requested through start intents and reports each pack's progress,
 * failure or completion as local broadcasts. onStartCommand reads an Action extra. Download queues
 * the ids not already in activeIds and fetches them one at a time from the repository, and
 * ResendStatus rebroadcasts the last stored status. Every broadcast goes through broadcastStatus,
 * which records it in status. Failure or completion also pushes a message resource id into the
 * companion's statesSubject.
 */
package com.qualeren.keyboard.framework.vibes.internal.vibes.stickers

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.IBinder

import app.keyboard.utils.AppLog
import app.keyboard.utils.Schedulers

import com.qualeren.sdk.Vibe

import emoji.AppComponent

import app.stickers.StickerRepository

import java.io.Serializable
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import res.MessageResources

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class StickerPackDownloadService : Service() {


    private lateinit var localBroadcastManager: LocalBroadcastManager
    private var status: DownloadStatus? = null
    /**
     * Ids of packs currently being fetched, used to skip duplicate requests.
     */
    private val activeIds = mutableSetOf<String>()

    @Inject
    lateinit var repository: StickerRepository
    @Inject
    lateinit var schedulers: Schedulers

    override fun onCreate() {
        // Injection comes first so that repository and schedulers are set before any start command
        // uses them.
        AppComponent.component.inject(this)
        super.onCreate()
        localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getSerializableExtra("action") as? Action) {
            Action.Download -> {
                // A missing ids extra throws. Ids already active are dropped: with {a} active and
                // ids [a, b], only b is fetched. If nothing is left, the method returns without
                // starting a download.
                val newIds = (intent!!.getStringArrayExtra("ids")?.toSet()
                    ?: throw IllegalArgumentException("Missing parameter 'ids'"))
                    .minus(activeIds)
                    .takeUnless { it.isEmpty() }
                    ?: return super.onStartCommand(intent, flags, startId)
                activeIds.addAll(newIds)
                // doOnError and doOnTerminate sit above retryWhen, so each failed attempt
                // broadcasts an error and drops the id from activeIds, even if the attempt is
                // retried. doOnComplete fires only when a fetch succeeds.
                val downloadPack = { packId: String ->
                    repository.fetchVibes(Vibe.Type.STICKER, packId)
                        .doOnNext { notifyProgress(it, packId) }
                        .doOnError {
                            AppLog.errorThrowable(it)
                            notifyError(it, packId)
                        }
                        .doOnTerminate { activeIds.remove(packId) }
                        .doOnComplete { notifyDownloaded(packId) }
                        .retryWhen { errors ->
                            // Each failure takes the next delay; a fourth failure ends the pack.
                            errors.zipWith(Observable.just(5, 10, 20)) { _, delay -> delay }.concatMap { delay ->
                                Observable.just(delay).delay(delay.toLong(), TimeUnit.SECONDS)
                            }
                        }
                }
                // concatMap runs packs one after another. A pack that runs out of retries
                // completes quietly, so the packs after it still run.
                Observable.fromIterable(newIds)
                    .concatMap { downloadPack(it) }
                    .observeOn(schedulers.main())
                    .subscribeOn(schedulers.io())
                    .subscribe()
            }
            // Lets a listener that registered late receive the latest status. Only the single most
            // recent status, for one pack, is kept.
            Action.ResendStatus -> status?.let { status ->
                when (status) {
                    is DownloadStatus.Downloading ->
                        notifyProgress(status.progress, status.packId)
                    is DownloadStatus.DownloadError ->
                        notifyError(status.exception, status.packId)
                    is DownloadStatus.Downloaded ->
                        notifyDownloaded(status.packId)
                }
            }
            // A missing or unrecognised action does nothing.
            null -> Unit
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun notifyError(e: Throwable, packId: String) {
        broadcastStatus(DownloadStatus.DownloadError(e, packId))
        emitState(MessageResources.stickerPackDownloadFailed)
    }

    private fun notifyDownloaded(packId: String) {
        broadcastStatus(DownloadStatus.Downloaded(packId))
        emitState(MessageResources.stickerPackDownloaded)
    }

    private fun notifyProgress(progress: Float, packId: String) {
        broadcastStatus(DownloadStatus.Downloading(progress, packId))
    }

    private fun broadcastStatus(d: DownloadStatus) {
        // Stored so that ResendStatus can repeat it.
        status = d
        Intent("StickerPackDownloadService.status").also {
            it.putExtra("progress", d)
            localBroadcastManager.sendBroadcast(it)
        }
    }

    private fun emitState(i: Int) {
        // The message id is emitted only while broadcastReceiver is null.
        if (broadcastReceiver == null) statesSubject.onNext(i)
    }

    private enum class Action {
        Download,
        ResendStatus,
    }

    /**
     * Serializable because each status travels as an intent extra. DownloadError carries its
     * Throwable along with it.
     */
    sealed class DownloadStatus(open val packId: String) : Serializable {
        data class Downloading(val progress: Float, override val packId: String) : DownloadStatus(packId)
        data class DownloadError(val exception: Throwable, override val packId: String) : DownloadStatus(packId)
        data class Downloaded(override val packId: String) : DownloadStatus(packId)
    }

    @Suppress("PropertyName")
    companion object {

        private var broadcastReceiver: BroadcastReceiver? = null

        /**
         * PublishSubject does not replay, so a subscriber only sees message ids emitted after it
         * subscribes.
         */
        private val statesSubject = PublishSubject.create<Int>()

    }

}
