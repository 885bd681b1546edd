package com.qualeren.keyboard.framework.toolbar

import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.keyboard.views.ClipboardView
import com.qualeren.keyboard.framework.MochaIME
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * Copied text shows as the clipboard chip in the toolbar; tapping its text inserts it.
 */
@RunWith(RobolectricTestRunner::class)
class ClipboardChipTest {

    @Test
    fun copiedTextShowsAsAChipAndATapInsertsIt() {
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        val field = EditText(ime)
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "app" }
        ReflectionHelpers.setField(ime, "mInputEditorInfo", info)
        ReflectionHelpers.setField(ime, "mStartedInputConnection", field.onCreateInputConnection(info))
        ime.onStartInputView(info, false)
        ShadowLooper.idleMainLooper()

        ime.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("copied", "See you at 5"))
        ShadowLooper.idleMainLooper()
        val chip = find(input, ClipboardView::class.java)!!
        assertEquals(View.VISIBLE, chip.visibility)
        val title = find(chip, TextView::class.java) { it.text.toString() == "See you at 5" }!!
        title.performClick()
        assertEquals("See you at 5", field.text.toString())
    }

    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean = { true }): T? = when {
        type.isInstance(view) && test(type.cast(view)!!) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, test) }
        else -> null
    }
}
