package app.stickers

import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.keyboard.keyboardOverAField
import app.keyboard.layOut
import app.keyboard.viewsOf
import app.keyboard.waitFor
import app.vibes.VibeItem
import com.squareup.moshi.Moshi
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.qualeren.sdk.synced
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The stickers button, after the sync: the panel shows the server's packs and their stickers; a tapped sticker goes into the app's field. */
@RunWith(RobolectricTestRunner::class)
class StickersPanelTest {

    @Test
    fun stickersPanelShowsTheSyncedPacksInItsColumnsAndATappedStickerIsInsertedAndItLoadsAgainWhenReopened() {
        synced()

        val (ime, input, field) = keyboardOverAField()
        // The app's field takes PNG stickers, and records the content committed to it.
        val committed = mutableListOf<String>()
        ReflectionHelpers.setField(ime, "mStartedInputConnection", object : InputConnectionWrapper(field.onCreateInputConnection(ime.currentInputEditorInfo), false) {
            override fun commitContent(info: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
                committed += info.description.getMimeType(0) + " " + info.linkUri
                return true
            }
        })
        EditorInfoCompat.setContentMimeTypes(ime.currentInputEditorInfo, arrayOf("image/png"))
        val button = runBlocking { ConfigLoader(ime, Moshi.Builder().build(), Dispatchers.Unconfined).load(ime) }.first { it.label == "stickers" }
        button.performClick()

        // The packs (animals, food) and the first pack's stickers, by rank.
        waitFor { viewsOf<RecyclerView>(input).firstOrNull { it.adapter?.javaClass?.simpleName == "SectionAdapter" && it.adapter!!.itemCount == 2 } }
        val grid = waitFor { viewsOf<RecyclerView>(input).firstOrNull { stickers(it) == listOf("vibe-dog", "vibe-cat") } }
        // The grid has the configured number of columns.
        assertEquals(4, (grid.layoutManager as StaggeredGridLayoutManager).spanCount)
        layOut(grid, 1080, 600)
        grid.getChildAt(0).performClick()
        val sticker = (grid.adapter as ListAdapter<*, *>).currentList.filterIsInstance<VibeItem.MediaView>()[0].format.url
        assertEquals("image/png $sticker", waitFor { committed.firstOrNull() })

        // Closed and opened again, the panel loads its first section anew (the recent sticker, or the
        // first pack while the recent is still being stored).
        ime.imeKeyboardHost.reset()
        button.performClick()
        waitFor { viewsOf<RecyclerView>(input).firstOrNull { it !== grid && !stickers(it).isNullOrEmpty() } }
    }

    private fun stickers(list: RecyclerView) =
        (list.adapter as? ListAdapter<*, *>)?.currentList?.filterIsInstance<VibeItem.MediaView>()?.map { it.vibe.id }
}
