/*
 * Checks, under Robolectric, that tapping the first button of the keyboard toolbar over a text
 * field makes the search screen the host's current config and shows its browser view.
 */
package keyboard

import android.view.View
import app.browser.SearchScreen
import app.keyboard.keyboardOverAField
import app.keyboard.views.KeyboardToolbar
import app.keyboard.viewsOf
import app.keyboard.waitFor
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SearchButtonTest {

    @Test
    fun searchButtonOpensTheSearchScreen() {
        val (ime, input) = keyboardOverAField()
        // The toolbar's buttons load on a coroutine; the search button comes first.
        val toolbar = waitFor { viewsOf<KeyboardToolbar>(input).firstOrNull()?.takeIf { it.childCount > 1 } }

        toolbar.getChildAt(0).performClick()
        // Idling the main looper runs what the click posted to it, so the host and views are
        // settled before the checks below.
        ShadowLooper.idleMainLooper()

        assertTrue(ime.imeKeyboardHost.config is SearchScreen)
        // The search page shows in the keyboard's panel area.
        assertEquals(View.VISIBLE, viewsOf<ExpandableBrowserView>(input).single().visibility)
    }
}
