/*
 * Puts text on the system clipboard under a running keyboard. It checks that the toolbar's
 * ClipboardView shows the text and that tapping it commits the text into the field.
 */
package com.qualeren.keyboard.framework.toolbar

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import app.keyboard.keyboardOverAField
import app.keyboard.views.ClipboardView
import app.keyboard.viewsOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Copied text shows as the clipboard chip in the toolbar; tapping its text inserts it.
 */
@RunWith(RobolectricTestRunner::class)
class ClipboardChipTest {

    @Test
    fun copiedTextShowsAsAChipAndATapInsertsIt() {
        val (ime, input, field) = keyboardOverAField()
        // Runs work posted while the keyboard was set up, before the clip changes.
        ShadowLooper.idleMainLooper()

        ime.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("copied", "See you at 5"))
        // Lets work posted after the clip change run before the chip is read.
        ShadowLooper.idleMainLooper()
        val chip = viewsOf<ClipboardView>(input).first()
        assertEquals(View.VISIBLE, chip.visibility)
        // first throws when no TextView in the chip has exactly this text.
        val title = viewsOf<TextView>(chip).first { it.text.toString() == "See you at 5" }
        title.performClick()
        assertEquals("See you at 5", field.text.toString())
    }
}
