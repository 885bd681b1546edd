package app.editor

import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.keyboard.views.KeyboardToolbar
import android.view.View
import android.view.ViewGroup
import com.qualeren.keyboard.framework.MochaIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        val field = EditText(ime)
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "app" }
        ReflectionHelpers.setField(ime, "mInputEditorInfo", info)
        ReflectionHelpers.setField(ime, "mStartedInputConnection", field.onCreateInputConnection(info))
        ime.onStartInputView(info, false)
        // The keyboard's own buttons, which load after it started.
        val toolbar = views(input).filterIsInstance<KeyboardToolbar>().single()
        var button: EditorStatePresenter? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            button = ReflectionHelpers.getField<List<Any>>(toolbar, "buttons").filterIsInstance<EditorStatePresenter>().firstOrNull()
            if (button != null) break
            Thread.sleep(50)
        }
        // Nothing copied yet: the button is highlighted (shown disabled).
        assertTrue(button!!.isHighlighted)

        ime.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("copied", "Hello there"))
        ShadowLooper.idleMainLooper()
        assertFalse(button.isHighlighted)
        button.performClick()
        assertEquals("Hello there", field.text.toString())
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
