package app.editor

import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.qualeren.keyboard.framework.MochaIME
import com.squareup.moshi.Moshi
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
        ime.onCreateInputView()
        val field = EditText(ime)
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "app" }
        ReflectionHelpers.setField(ime, "mInputEditorInfo", info)
        ReflectionHelpers.setField(ime, "mStartedInputConnection", field.onCreateInputConnection(info))
        val button = runBlocking { ConfigLoader(ime, Moshi.Builder().build(), Dispatchers.Unconfined).load(ime) }
            .filterIsInstance<EditorStatePresenter>().single()
        ime.onStartInputView(info, false)
        ShadowLooper.idleMainLooper()
        // Nothing copied yet: the button is highlighted (shown disabled).
        assertTrue(button.isHighlighted)

        ime.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("copied", "Hello there"))
        ShadowLooper.idleMainLooper()
        assertFalse(button.isHighlighted)
        button.performClick()
        assertEquals("Hello there", field.text.toString())
    }
}
