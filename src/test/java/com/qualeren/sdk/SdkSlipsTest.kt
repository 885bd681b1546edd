/*
 * Three Robolectric tests each write a value through one SDK component and read it back through
 * another. Sync refs are saved by a CONFIG ref handler and read by the sync delay calculator.
 * Event rows are loaded by the event worker's holder and compared with the row ids its upload
 * requests carry. A recent search is deleted through a search list's view model and then read from
 * the store. The tests share the app's framework component, the application context and one
 * background executor, and the private waitFor polls a reader while idling the main looper so that
 * posted work can finish.
 */
package com.qualeren.sdk

import androidx.work.testing.TestListenableWorkerBuilder
import app.abtest.AbTestVariant
import app.di.AppContainer
import com.qualeren.sdk.events.SdkResultsShownEvent
import com.qualeren.sdk.events.internal.EventWorker
import com.qualeren.sdk.events.internal.data.EventRecord
import com.qualeren.sdk.events.internal.track.TrackEventsHolder
import com.qualeren.sdk.events.internal.track.bucketEvents
import com.qualeren.sdk.events.internal.track.toRequests
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.search.internal.CustomRecyclerView
import com.qualeren.sdk.search.internal.di.SearchModule
import com.qualeren.sdk.sync.SyncRefreshFactory
import com.qualeren.sdk.sync.SyncWorkerFactory
import com.qualeren.sdk.sync.di.SyncModule
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Slips of the SDK where a value was written under one name and read under another. */
@RunWith(RobolectricTestRunner::class)
class SdkSlipsTest {
    private val context = AppContainer.instance.getContext()
    /**
     * The user session, data cache, API and analytics clients and base URL of this component are
     * what the SDK factories and modules below are built from.
     */
    private val fw = SdkComponents.frameworkComponent
    /**
     * Single thread for the event holder's read, which runs off the main thread.
     */
    private val background = Executors.newSingleThreadExecutor()

    /**
     * Reads once, then re-reads up to 100 times 50 ms apart, idling the main looper before each
     * read, so the worst case is about 5 s. It returns the last value even when done never
     * accepted it, so callers assert on the result themselves.
     */
    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        for (i in 0 until 100) {
            if (done(value)) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            value = read()
        }
        return value
    }

    @Test
    fun aConfigRefASyncSavesIsTheOneTheNextSyncReads() {
        // Sync status and delay read the refs under the key the sync saves them (SyncType.syncTag).
        // The status itself also counts rows of the SDK database, whose fts5 tables Robolectric's
        // SQLite cannot create, so the delay is what is checked here.
        val delays = SyncWorkerFactory.newSyncDelayCalculator(fw.userSession, fw.dataCache)
        // Before any refs are saved, the calculator gives no delay.
        assertNull(delays.calculateSyncDelay(false, null))
        val api = SyncModule()
        // The handler gets the same user session and data cache as the calculator, so a saved ref
        // is visible to the next calculateSyncDelay call.
        SyncRefreshFactory.newSyncRefHandler(SyncType.CONFIG, context, fw.userSession,
            api.provideSyncApi(fw.apiClient, fw.analyticsClient, fw.baseUrl),
            api.provideSyncRemoteApi(fw.apiClient, fw.analyticsClient, fw.baseUrl), fw.dataCache)
            .saveRefs("ref-1", "ref-2")
        // A delay now appears, which shows the calculator found the refs under the key the handler
        // wrote.
        assertNotNull(delays.calculateSyncDelay(false, null))
    }

    @Test
    fun aggregatedEventsCarryTheRowsTheUploadMarks() {
        // EventWorker's steps: load pending rows (now SENDING), bucket them, build the requests.
        MochaSdk.Events().trackEvent(SdkResultsShownEvent())
        // Two tracked events give at least two results-shown rows to bucket.
        MochaSdk.Events().trackEvent(SdkResultsShownEvent())
        val worker = TestListenableWorkerBuilder.from(context, EventWorker::class.java).build()
        // The worker is injected from the events component before its proxy and moshi are read
        // below.
        SdkComponents.eventsComponent.injectEventWorker(worker)
        val loaded = mutableListOf<EventRecord>()
        // Each poll runs the holder on the background thread and appends what it returns, so
        // loaded gathers rows across polls until two results-shown rows are in.
        waitFor({ background.submit { loaded += TrackEventsHolder.getInstance().invoke(worker.proxy, System.currentTimeMillis()) as List<EventRecord> }.get() }) {
            loaded.count { it.name == "search_results_shown" } >= 2
        }
        // Each request's work data holds its row ids as one comma-separated "@id" string, so
        // splitting and flattening gives one id per covered row.
        val ids = loaded.bucketEvents().toRequests(worker.moshi).flatMap { it.toWorkData().getString("@id")!!.split(",") }
        assertTrue(loaded.toString(), loaded.count { it.name == "search_results_shown" } >= 2)
        // Equal sorted lists mean every loaded row's id is carried exactly as often as it was
        // loaded, and no other id is carried.
        assertEquals(loaded.map { it.rowId.toString() }.sorted(), ids.sorted())
    }

    @Test
    fun deletingARecentSearchRemovesIt() {
        // The store comes straight from SearchModule with the CONTROL variant, so the test depends
        // on it sharing storage with the view model of a new CustomRecyclerView.
        val stored = SearchModule(AbTestVariant.CONTROL).provideRecentSearches(fw.analyticsClient, fw.userSession)
        runBlocking { stored.addRecent("shoes"); stored.addRecent("boots") }
        val viewModel = CustomRecyclerView(context).viewModel
        viewModel.deleteRecentSearch("shoes")
        // The deletion may land after deleteRecentSearch returns, so the store is polled until
        // "shoes" is gone.
        val recents = waitFor({ runBlocking { stored.getRecents() } }) { "shoes" !in it }
        assertEquals(listOf("boots"), recents)
    }
}
