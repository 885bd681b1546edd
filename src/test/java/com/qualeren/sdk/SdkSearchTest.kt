package com.qualeren.sdk

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiBrand
import com.qualeren.sdk.internal.framework.api.response.ApiProduct
import com.qualeren.sdk.internal.framework.api.response.ApiSuggestion
import com.qualeren.sdk.sync.BrandSync
import com.qualeren.sdk.sync.DiffSync
import com.qualeren.sdk.sync.ProductsSync
import com.qualeren.sdk.sync.SuggestionsSync
import com.squareup.moshi.Types
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Runs a sync's own insert and post-sync steps on the items of a diff, off the main thread. */
internal fun storeSynced(sync: DiffSync<*>, type: Class<*>, items: String) = Executors.newSingleThreadExecutor().submit {
    val fw = SdkComponents.frameworkComponent
    val list = fw.analyticsClient.adapter<List<Any>>(Types.newParameterizedType(List::class.java, type)).fromJson(items)
    fun step(name: String, vararg args: Any) = DiffSync::class.java.declaredMethods.first { it.name == name }
        .apply { isAccessible = true }.invoke(sync, fw.database.database, *args)
    step("insertItems", list!!)
    step("afterClear")
}.get()

/** MochaSdk.Search() as a host calls it, over rows stored the way the sync stores them. */
@RunWith(RobolectricTestRunner::class)
class SdkSearchTest {
    private val background = Executors.newSingleThreadExecutor()
    private var found: SearchResults? = null
    // The SDK holds a search's callback weakly; the test keeps it.
    private val callback = { results: SearchResults -> found = results }

    private fun results(search: () -> Unit): List<SearchResult> {
        found = null
        search()
        repeat(400) {
            found?.let { return it.results }
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        throw AssertionError("no results")
    }

    @Test
    fun typedTextFindsBrandsProductsAndSuggestionsAndAConversationsWordsFindMore() {
        storeSynced(BrandSync(true) { false }, ApiBrand::class.java, """[
            {"uid": "b1", "type": "brand", "title": "Nike", "rank": 1, "site": "nike.example", "link": "https://nike.example",
             "keywords": ["trainers"], "categories": ["fashion"], "diffOperation": "insert"},
            {"uid": "b2", "type": "brand", "title": "Lego", "rank": 2, "site": "lego.example", "link": "https://lego.example",
             "keywords": ["bricks"], "categories": ["toys"], "diffOperation": "insert"}]""")
        storeSynced(ProductsSync(true) { false }, ApiProduct::class.java, """[
            {"uid": "p1", "name": "Running trainers", "rank": 1, "site": "nike.example", "link": "https://nike.example/run",
             "categories": ["fashion"], "diffOperation": "insert"}]""")
        storeSynced(SuggestionsSync(true) { false }, ApiSuggestion::class.java, """[
            {"uid": "trainers for running", "v": 5, "categories": ["fashion"], "diffOperation": "insert"}]""")

        val sdk = MochaSdk.Search()
        val typed = results { sdk.search(Search("trainers").brands().products().suggestions(), callback) }
        assertEquals(listOf("trainers for running", "p1", "b1"), typed.map(::id))

        // The brand finder: brands alone, a misspelt name.
        assertEquals(listOf("b2"), results { sdk.search(Search("legoo").brands(), callback) }.map(::id))

        // Conversation memory: the last five words of the chat search together (the SDK reads
        // its stopwords from the database, off the main thread).
        background.submit {
            sdk.configureConversations(5)
            sdk.updateConversation("chat-1", "nike")
            sdk.updateConversation("chat-1", "lego style toy bricks kit gift")
        }.get()
        val matched = results { sdk.matchConversation("chat-1", Search("").brands(), callback) }
        assertEquals(listOf("b2"), matched.map(::id))
    }

    private fun id(result: SearchResult) = when (result) {
        is Brand -> result.id
        is Product -> result.id
        is Suggestion -> result.text
        else -> result.toString()
    }
}
