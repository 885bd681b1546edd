package app.keyboard

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.keyboard.views.SuggestionStripLayout
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * The suggestion strip over the keys: the word before the cursor in the app's field, with the
 * emojis assets/emojis-inverse.json gives for it ("pizza": 🍕); a tapped emoji replaces the word.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GlyphPaint::class])
class SuggestionStripTest {

    /** The app's field gets [text], the cursor at its end, and reports the change to the keyboard. */
    private fun type(ime: MochaIME, field: EditText, text: String) {
        field.setText(text)
        field.setSelection(text.length)
        ime.onUpdateSelection(0, 0, text.length, text.length, -1, -1)
    }

    /** The strip's emojis, then its words. */
    private fun strip(input: View): List<TextView> = viewsOf<TextView>(viewsOf<SuggestionStripView>(input).single())

    private fun shown(input: View): List<String>? =
        strip(input).map { it.text.toString() }.takeIf { viewsOf<SuggestionStripLayout>(input).single().visibility == View.VISIBLE }

    @Test
    fun stripShowsTheTypedWordAndItsEmoji() {
        val (ime, input, field) = keyboardOverAField()
        type(ime, field, "hot pizza")
        waitFor { shown(input)?.takeIf { it == listOf("🍕", "pizza") } }
    }

    @Test
    fun tappedEmojiReplacesTheWordAndIsKeptAsARecent() {
        val (ime, input, field) = keyboardOverAField()
        type(ime, field, "hot pizza")
        waitFor { strip(input).firstOrNull { it.text == "🍕" } }.performClick()
        assertEquals("hot 🍕", field.text.toString())
        val repo = emoji.AppComponent.component.emojiRepo
        waitFor { repo.observeRecent().blockingGet().map { it.label }.takeIf { it == listOf("🍕") } }
    }

    @Test
    fun passwordFieldShowsNoSuggestions() {
        val (ime, input, field) = keyboardOverAField()
        type(ime, field, "pizza")
        waitFor { strip(input).takeIf { it.isNotEmpty() } }
        // The app moves on to a password field.
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        ReflectionHelpers.setField(ime, "mInputEditorInfo", info)
        ime.onStartInputView(info, false)
        type(ime, field, "pizza")
        waitFor { strip(input).takeIf { it.isEmpty() } }
    }
}
