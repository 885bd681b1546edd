package app.editor

import android.content.ClipData
import android.content.ClipboardManager
import app.keyboard.keyboardOverAField
import app.keyboard.views.KeyboardToolbar
import app.keyboard.viewsOf
import app.keyboard.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * The toolbar's clipboard button (KBToolbar.json "clipboard"): disabled while the clipboard is
 * empty; a tap pastes the copied text into the app's field.
 */
@RunWith(RobolectricTestRunner::class)
class ClipboardButtonTest {

    @Test
    fun clipboardButtonPastesTheCopiedText() {
        val (ime, input, field) = keyboardOverAField()
        // The keyboard's own buttons, which load after it started.
        val toolbar = viewsOf<KeyboardToolbar>(input).single()
        val button = waitFor { ReflectionHelpers.getField<List<Any>>(toolbar, "buttons").filterIsInstance<EditorStatePresenter>().firstOrNull() }
        // Nothing copied yet: the button is highlighted (shown disabled).
        assertTrue(button.isHighlighted)

        ime.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("copied", "Hello there"))
        ShadowLooper.idleMainLooper()
        assertFalse(button.isHighlighted)
        button.performClick()
        assertEquals("Hello there", field.text.toString())
    }
}
