package expand

import analytics.AnalyticsEvent
import analytics.SettingsStore
import androidx.recyclerview.widget.RecyclerView
import app.di.AppContainer
import app.keyboard.keyboardOverAField
import app.keyboard.layOut
import app.keyboard.views.KeyboardToolbar
import app.keyboard.viewsOf
import app.keyboard.waitFor
import com.qualeren.keyboard.framework.internal.buttons.expand.ExpandedButtonView
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// A narrow screen: the toolbar's eight buttons do not all fit.
@Config(qualifiers = "w150dp-h470dp")
@RunWith(RobolectricTestRunner::class)
class MoreButtonGridTest {

    @Test
    fun moreButtonOpensTheGridOfTheButtonsThatDidNotFit() {
        val (ime, input) = keyboardOverAField()
        // The toolbar's buttons load on a coroutine; those that do not fit go behind the "more" button.
        val toolbar = waitFor { viewsOf<KeyboardToolbar>(input).firstOrNull()?.takeIf { it.childCount > 1 } }
        val hidden = waitFor { toolbar.expandButton?.takeIf { runCatching { it.nestedButtons.isNotEmpty() }.getOrDefault(false) }?.nestedButtons }

        toolbar.getChildAt(toolbar.childCount - 1).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("ExpandButtonController", ime.imeKeyboardHost.config?.javaClass?.simpleName)
        assertTrue(toolbar.expandButton!!.expanded)
        val grid = viewsOf<RecyclerView>(input).first { it.adapter?.itemCount == hidden.count { b -> b.isVisible } }
        layOut(grid, 1080, 600)
        // Tapping a tile performs its button's click: the last one that did not fit is settings.
        (grid.getChildAt(grid.childCount - 1) as ExpandedButtonView).performClick()
        assertTrue(ime.imeKeyboardHost.config is SettingsContract.Presenter)

        // Over a hidden button's screen, the "more" button goes back to the keys without showing the grid.
        val shown = mutableListOf<Any?>()
        AppContainer.instance.settingsStore().addListener(object : SettingsStore.Listener {
            override fun onModeChanged(event: AnalyticsEvent) { if (event.name == "ui_screen_shown") shown += event.params["name"] }
            override fun onStringChanged(key: String, value: String?) {}
        })
        toolbar.getChildAt(toolbar.childCount - 1).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(ime.imeKeyboardHost.config)
        assertFalse(shown.toString(), "more" in shown)
    }
}
