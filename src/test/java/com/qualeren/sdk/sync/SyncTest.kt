package com.qualeren.sdk.sync

import app.di.AppContainer
import app.keyboard.goOnline
import app.keyboard.localServer
import app.keyboard.waitFor
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.SyncStatus
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val background = Executors.newSingleThreadExecutor()

    @Test
    fun theSyncStoresTheClientConfigAndEveryDatasetFromTheServer() {
        // From the start, online: the refresher fetches the client config, then each dataset comes
        // as a diff, and the quick links as a whole file, into the SDK database.
        localServer()
        goOnline(AppContainer.instance.getContext())
        val status = waitFor {
            background.submit<SyncStatus> { MochaSdk.getSyncStatus() }.get()
                .takeIf { s -> datasets(s).all { it.isFullySynced } && s.quickLinks.synced > 0 }
        }
        assertEquals("https://duckduckgo.com/?q=", MochaSdk.Config().getIkbSearchUrlFormat())
        // ads, banners, brands and their keywords, filter words, themes, products and their keywords,
        // suggestions, triggers, vibes: the server's items, each stored.
        assertEquals(listOf(2, 1, 2, 2, 2, 2, 2, 2, 2, 2, 4), datasets(status).map { it.items })
        assertEquals(2, status.quickLinks.items)
    }

    private fun datasets(s: SyncStatus) = with(s) {
        listOf(adverts, banners, brands, brandsKeywords, filterWords, keyboardThemes, products, productsKeywords, suggestions, triggers, vibes)
    }
}
