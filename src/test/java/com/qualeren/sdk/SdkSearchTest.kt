package com.qualeren.sdk

import app.di.AppContainer
import app.keyboard.goOnline
import app.keyboard.localServer
import app.keyboard.waitFor
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** From the start, online: the sync brings every dataset from this machine's server (stubs/server). */
internal fun synced() {
    localServer()
    goOnline(AppContainer.instance.getContext())
    val background = Executors.newSingleThreadExecutor()
    waitFor {
        background.submit<SyncStatus> { MochaSdk.getSyncStatus() }.get().takeIf { s ->
            with(s) { listOf(adverts, banners, brands, brandsKeywords, filterWords, keyboardThemes, products, productsKeywords, suggestions, triggers, vibes) }
                .all { it.isFullySynced } && s.quickLinks.synced > 0
        }
    }
}

/** MochaSdk.Search() as a host calls it, on synced content. */
@RunWith(RobolectricTestRunner::class)
class SdkSearchTest {
    private val background = Executors.newSingleThreadExecutor()
    private var found: SearchResults? = null
    // The SDK holds a search's callback weakly; the test keeps it.
    internal val callback = { results: SearchResults -> found = results }

    internal fun results(search: () -> Unit): List<String> {
        found = null
        search()
        repeat(400) {
            found?.let { return it.results.map(::id) }
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        throw AssertionError("no results")
    }

    @Test
    fun typedTextFindsBrandsProductsAndSuggestionsAndAConversationsWordsFindMore() {
        synced()
        val sdk = MochaSdk.Search()
        assertEquals(listOf("running shoes", "product-trail", "brand-shoes"),
            results { sdk.search(Search("shoes").brands().products().suggestions(), callback) })

        // The brand finder: brands alone, a misspelt name.
        assertEquals(listOf("brand-news"), results { sdk.search(Search("newz").brands(), callback) })

        // Conversation memory: the last five words of the chat search together (the SDK reads
        // its stopwords from the database, off the main thread).
        background.submit {
            sdk.configureConversations(5)
            sdk.updateConversation("chat-1", "shoes")
            sdk.updateConversation("chat-1", "daily news headlines weekend paper today")
        }.get()
        assertEquals(listOf("brand-news"), results { sdk.matchConversation("chat-1", Search("").brands(), callback) })
    }

    private fun id(result: SearchResult) = when (result) {
        is Brand -> result.id
        is Product -> result.id
        is Suggestion -> result.text
        else -> result.toString()
    }
}
