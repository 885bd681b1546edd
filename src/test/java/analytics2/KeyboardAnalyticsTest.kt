package analytics2

import analytics.AnalyticsEvent
import analytics.SettingsStore
import app.di.AppContainer
import app.keyboard.keyboardOverAField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The keyboard's usage analytics: an open, a typing session that ends when the text is sent
 * (the field cleared), and the keyboard session on close.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardAnalyticsTest {

    @Test
    fun openTypingAndCloseAreReported() {
        val events = mutableListOf<AnalyticsEvent>()
        AppContainer.instance.settingsStore().addListener(object : SettingsStore.Listener {
            override fun onModeChanged(event: AnalyticsEvent) { events += event }
            override fun onStringChanged(key: String, value: String?) {}
        })
        // The host's part: the app's field, and the selection updates the system sends as it changes.
        val (ime, _, field) = keyboardOverAField()
        ShadowLooper.idleMainLooper()
        assertTrue(events.any { it.name == "keyboard_open" })

        // An empty field before anything was typed sends nothing.
        ime.onUpdateSelection(0, 0, 0, 0, -1, -1)
        field.setText("hi there")
        ime.onUpdateSelection(0, 0, 8, 8, -1, -1)
        field.setText("")
        ime.onUpdateSelection(8, 8, 0, 0, -1, -1)
        ShadowLooper.idleMainLooper()
        assertEquals("KEYBOARD_CLEAR_TEXT", events.single { it.name == "typing_session" }.params["reason"])

        ime.onFinishInputView(true)
        ShadowLooper.idleMainLooper()
        assertEquals(1, events.single { it.name == "keyboard_session" }.params["send_count"])
    }
}
