/*
 * Tests the toolbar's GIF panel against the local server. openGifPanel starts the server, marks
 * the device online, and starts the keyboard over a field whose connection records committed
 * content. It then taps the "gifs" button and waits for the first grid. Each test continues from
 * that opened panel. list blocks the test until the panel reaches the wanted state, and searchFor
 * builds on it, while the committed list collects what the keyboard hands to the app.
 */
package app.gifs

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.AppContainer
import app.keyboard.goOnline
import app.keyboard.localServer
import app.keyboard.viewsOf
import app.keyboard.waitFor
import app.keyboard.layOut
import com.qualeren.keyboard.framework.MochaIME
import com.squareup.moshi.Moshi
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class GifPanelTest {
    /**
     * Filled only by the wrapping connection's commitContent; JUnit makes a new test instance per
     * test method, so it starts empty each time.
     */
    private val committed = mutableListOf<InputContentInfo>()

    private fun openGifPanel(): Pair<MochaIME, View> {
        localServer()
        // Runs before the keyboard starts, so the panel's network work finds a connected, charged
        // device.
        goOnline(AppContainer.instance.getContext())
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "app" }
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        val field = EditText(ime)
        // The wrapper forwards everything to the field's connection except commitContent, which
        // records the GIF and reports success without passing it on, so tests read inserted GIFs
        // from committed rather than the field.
        val connection = object : InputConnectionWrapper(field.onCreateInputConnection(info), true) {
            override fun commitContent(content: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
                committed += content
                return true
            }
        }
        // The app's field takes GIFs (set once the field has filled in its editor info).
        EditorInfoCompat.setContentMimeTypes(info, arrayOf("image/gif"))
        // Sets the service's private input fields by reflection, as binding to an app's field
        // would, so onStartInputView and later commits use this info and connection.
        ReflectionHelpers.setField(ime, "mInputEditorInfo", info)
        ReflectionHelpers.setField(ime, "mStartedInputConnection", connection)
        ime.onStartInputView(info, false)
        // Dispatchers.Unconfined with runBlocking makes the loader finish on the test thread, so
        // the buttons exist before the click.
        val buttons = runBlocking { ConfigLoader(ime, Moshi.Builder().build(), Dispatchers.Unconfined).load(ime) }
        buttons.first { it.label == "gifs" }.performClick()
        // The panel opens on its first category (cats), with its two GIFs.
        list(input, "VibeAdapter", 2)
        return ime to input
    }

    /**
     * Matches by the adapter's simple class name and an exact item count, so a grid of 2 does not
     * satisfy a wait for 4; waitFor gives up with "timed out" after its 300 tries.
     */
    private fun list(input: View, adapter: String, count: Int) = waitFor {
        viewsOf<RecyclerView>(input).firstOrNull { it.adapter?.javaClass?.simpleName == adapter && it.adapter!!.itemCount == count }
    }

    @Test
    fun gifButtonShowsTheCategoriesAndTheFeaturedGifs() {
        val (_, input) = openGifPanel()
        // The server's two categories.
        list(input, "SectionAdapter", 2)
        // A RecyclerView creates row views only when laid out, so the category titles are readable
        // only after this; the filter drops empty texts such as the unfilled search field.
        layOut(input, 1080, 1920)
        assertEquals(listOf("Cats", "Party"), viewsOf<TextView>(input).map { it.text.toString() }.filter { it.isNotEmpty() })
        // Opening the search shows the featured GIFs, all four.
        viewsOf<EditText>(input).first().requestFocus()
        list(input, "ContentPreviewAdapter", 4)
    }

    /** Types [text] into the panel's search field; the grid that shows its one matching GIF. */
    private fun searchFor(input: View, text: String): RecyclerView {
        val search = viewsOf<EditText>(input).first()
        // Focus comes before the text, as in the gifButton test, where focusing alone switches to
        // the featured grid.
        search.requestFocus()
        search.setText(text)
        return list(input, "VibeAdapter", 1)
    }

    @Test
    fun typingInTheSearchFieldShowsTheMatchingGifs() {
        val (_, input) = openGifPanel()
        searchFor(input, "sleepy cat")
    }

    @Test
    fun aTappedGifIsInsertedIntoTheAppsFieldAndItsShareRegistered() {
        val (_, input) = openGifPanel()
        val grid = searchFor(input, "party")
        layOut(input, 1080, 1920)
        // The grid needs a layout before it has a child to tap.
        grid.getChildAt(0).performClick()
        val gif = waitFor { committed.firstOrNull() }
        assertEquals("image/gif", gif.description.getMimeType(0))
        assertTrue(gif.linkUri.toString().endsWith("/media/blue.gif"))
        // localServer() hands back the already started server, whose recorded share holds the
        // GIF's id and the search text.
        assertEquals(mapOf("id" to "g2", "q" to "party"), waitFor { localServer().gifShares().firstOrNull() })
    }
}
