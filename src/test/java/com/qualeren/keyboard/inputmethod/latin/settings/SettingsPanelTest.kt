/*
 * Drives the keyboard's settings panel through the toolbar's settings button, with
 * InputMethodManager shadowed by SystemSubtypes. The first test toggles auto-capitalisation and
 * reads the stored preference. The second turns a language off and on twice, checking that the
 * new-language tooltip appears only the first time and that a touch removes it.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.CompoundButton
import android.widget.TextView
import app.keyboard.allViews
import app.keyboard.keyboardOverAField
import app.keyboard.layOut
import app.keyboard.utils.PreferencesProvider
import app.keyboard.viewsOf
import app.keyboard.waitFor
import app.resources.DrawableRes
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView
import com.qualeren.keyboard.framework.toolbar.internal.ButtonView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(shadows = [SystemSubtypes::class])
@RunWith(RobolectricTestRunner::class)
class SettingsPanelTest {

    @Test
    fun settingsButtonOpensThePanelAndASwitchWritesItsPreference() {
        val (ime, input) = keyboardOverAField()
        // The toolbar buttons load off the main thread; wait for the settings button to show.
        settingsButton(input).performClick()
        // The tap must have switched the keyboard host's presenter to the settings one.
        assertTrue(ime.imeKeyboardHost.config is SettingsPresenter)
        row(input, "Keyboard").performClick()
        val prefs = ime.getSharedPreferences(PreferencesProvider.preferencesName(), 0)
        // The default of true means a missing key also reads as on, which is the state expected
        // before the tap.
        assertTrue(prefs.getBoolean("auto_cap", true))
        row(input, "Auto-capitalisation").performClick()
        // With the same default, only a stored false passes, so the tap must have written the key.
        assertFalse(prefs.getBoolean("auto_cap", true))
        assertTrue(row(input, "Keyboard size").let { allViews(it).any { v -> v is TextView && v.text == "XL" } })
    }

    @Test
    fun turningALanguageOnShowsTheNewLanguageTooltipOnceAndATouchOutsideDismissesIt() {
        // The system has the keyboard with two languages enabled.
        val app = RuntimeEnvironment.getApplication()
        // Registers one input method for this package's MochaIME, so the system's list holds the
        // keyboard itself.
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setInputMethodInfoList(listOf(InputMethodInfo(app.packageName, MochaIME::class.java.name, "keyboard", null)))
        // Adds both subtypes to the static list that SystemSubtypes returns from
        // getEnabledInputMethodSubtypeList.
        SystemSubtypes.enabled += listOf("en_US", "de_DE").map { InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeLocale(it).setSubtypeMode("keyboard").build() }
        val (ime, input) = keyboardOverAField()
        settingsButton(input).performClick()
        row(input, "Languages").performClick()
        // Off the system languages, then one language off (no tooltip) and on again (the tooltip).
        row(input, "Use system language").let(::allViews).first { it is CompoundButton }.performClick()
        // The switch is held in a lambda so that it is looked up again after each click, once
        // row() has laid the list out anew.
        val german = { row(input, "Deutsch (Deutschland)").let(::allViews).first { it is CompoundButton } }
        german().performClick()
        assertNull(tooltip(input))
        german().performClick()
        val tooltip = tooltip(input)!!
        // A lone ACTION_DOWN at (1, 1), with no up event, must be enough to remove the tooltip.
        tooltip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertNull(tooltip(input))
        german().performClick()
        // Off and on a second time, the tooltip stays away, because it shows only once.
        german().performClick()
        assertNull(tooltip(input))
    }

    private fun tooltip(input: View) = allViews(input).firstOrNull { it is tooltip.TooltipLayout }

    private fun settingsButton(input: View): View =
        waitFor { allViews(input).firstOrNull { it is ButtonView && it.drawable?.let { d -> shadowOf(d).createdFromResId } == DrawableRes.ic_settings_preferences } }

    /** Lays the panel's list out and gives the list row holding [text]. */
    private fun row(root: View, text: String): View {
        val list = viewsOf<ExpandableRecyclerView>(root).first()
        // The 5000-pixel height lets the list lay out every row as a child, and only laid-out
        // children are searched below.
        layOut(list, 1080, 5000)
        return (0 until list.childCount).map(list::getChildAt).first { allViews(it).any { v -> v is TextView && v.text == text } }
    }
}
