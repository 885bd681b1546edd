package keyboard

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.browser.SearchScreen
import app.keyboard.views.KeyboardToolbar
import com.qualeren.keyboard.framework.MochaIME
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SearchButtonTest {

    @Test
    fun searchButtonOpensTheSearchScreen() {
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "app" }
        ReflectionHelpers.setField(ime, "mInputEditorInfo", info)
        ime.onStartInputView(info, false)
        // The toolbar's buttons load on a coroutine; the search button comes first.
        val toolbar = waitFor { views<KeyboardToolbar>(input).firstOrNull()?.takeIf { it.childCount > 1 } }

        toolbar.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(ime.imeKeyboardHost.config is SearchScreen)
        // The search page shows in the keyboard's panel area.
        assertEquals(View.VISIBLE, views<ExpandableBrowserView>(input).single().visibility)
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private inline fun <reified T : View> views(view: View): List<T> = all(view).filterIsInstance<T>()

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
