/*
 * Inserts two vibes straight into the SDK's own database, rebuilds the vibes spellfix table, and
 * searches through the public search API for a stemmed word and a misspelt one. The search helper
 * sends a GIF vibes query on the vibes channel and polls the callback while idling the main
 * looper.
 */
package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.sync.SpellfixRebuilder
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The SDK database as the program opens it: fts5 with the snowball tokenizer, and spellfix1. */
@RunWith(RobolectricTestRunner::class)
class SdkDatabaseTest {
    private val background = Executors.newSingleThreadExecutor()
    private var found: SearchResults? = null
    // The SDK holds a search's callback weakly; the test keeps it.
    private val callback = { results: SearchResults -> found = results }

    /**
     * Allows up to 400 polls 25 ms apart, about 10 s, before failing with the searched text.
     */
    private fun search(text: String): List<String> {
        found = null
        MochaSdk.Search().search(Search(text, SearchChannel.vibesChannel()).vibes(Vibe.Type.GIF), callback)
        repeat(400) {
            found?.let { results -> return results.results.map { (it as Vibe).id } }
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        throw AssertionError("no results for $text")
    }

    @Test
    fun theSdkSearchFindsARowByAStemmedWordAndAnotherByAMisspelling() {
        // The database work runs on the background thread and get() blocks until it ends, so both
        // rows and the spellfix table exist before any search.
        background.submit {
            val database = SdkComponents.frameworkComponent.database.database
            val vibes = database.contentDao()
            fun vibe(uid: String, name: String) =
                VibeEntity(0, uid, "gif", 0, name, null, 1, false, null, "")
            // insertAll returns the new row ids, which tie each vibe to the animals category
            // below.
            val ids = vibes.insertAll(listOf(vibe("dog", "Running dogs"), vibe("coat", "Patagonia jacket")))
            vibes.insertCategories(ids.map { VibeCategoryEntity(0, "animals", it.toInt()) })
            // The rebuild runs after the inserts so the misspelt query has the new names to match.
            SpellfixRebuilder("vibes").rebuildSpellfix(database)
        }.get()

        // "runs" shares no exact word with "Running dogs", so this match rests on stemming.
        assertEquals(listOf("dog"), search("runs"))
        assertEquals(listOf("coat"), search("patagnia"))
    }
}
