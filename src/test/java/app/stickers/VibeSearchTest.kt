package app.stickers

import android.widget.EditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.keyboardOverAField
import app.keyboard.viewsOf
import app.keyboard.waitFor
import app.vibes.VibeItem
import app.vibes2.VibeAdapter
import com.squareup.moshi.Moshi
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.qualeren.sdk.synced
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sticker panel's search field finds the stickers synced from the server by a word, through MochaSdkSearch.searchVibes. */
@RunWith(RobolectricTestRunner::class)
class VibeSearchTest {

    @Test
    fun stickerPanelsSearchFieldFindsStickersByAWordAndTypingReplacesABackwardsSelection() {
        // The server's vibes, synced into the SDK database.
        synced()

        val (ime, input) = keyboardOverAField()
        // The app's field takes PNG stickers.
        EditorInfoCompat.setContentMimeTypes(ime.editor().currentEditorInfo()!!, arrayOf("image/png"))
        runBlocking { ConfigLoader(ime, Moshi.Builder().build(), Dispatchers.Unconfined).load(ime) }.first { it.label == "stickers" }.performClick()
        val field = waitFor { viewsOf<EditText>(input).firstOrNull() }
        field.requestFocus()
        // Typing in the panel's search field runs the search, twice: a finished search must not stop the next.
        for ((word, sticker) in listOf("dogs" to "vibe-dog", "pizzas" to "vibe-pizza")) {
            ime.editor().commitText(word)
            // The SDK holds a search's callback weakly: a collection while the search runs must not lose it.
            waitFor { System.gc(); found(input).takeIf { it == listOf(sticker) } }
            ime.editor().clear()
        }

        // Typed text replaces a selection made backwards.
        field.setText("cats")
        field.setSelection(4, 0)
        ime.editor().commitText("dogs")
        assertEquals("dogs", field.text.toString())
    }

    /** The stickers the panel's grid shows. */
    private fun found(input: android.view.View) = viewsOf<RecyclerView>(input).mapNotNull { it.adapter as? VibeAdapter }
        .flatMap { it.currentList }.filterIsInstance<VibeItem.MediaView>().map { it.vibe.id }
}
