package com.qualeren.keyboard.inputmethod.latin.settings

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.CompoundButton
import android.widget.TextView
import app.keyboard.utils.PreferencesProvider
import app.resources.DrawableRes
import com.qualeren.keyboard.framework.toolbar.internal.ButtonView
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView
import com.qualeren.keyboard.framework.MochaIME
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@Config(shadows = [SystemSubtypes::class])
@RunWith(RobolectricTestRunner::class)
class SettingsPanelTest {

    @Test
    fun settingsButtonOpensThePanelAndASwitchWritesItsPreference() {
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        ime.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }, false)
        // The toolbar buttons load off the main thread; wait for the settings button to show.
        settingsButton(input).performClick()
        assertTrue(ime.imeKeyboardHost.config is SettingsPresenter)
        row(input, "Keyboard").performClick()
        val prefs = ime.getSharedPreferences(PreferencesProvider.preferencesName(), 0)
        assertTrue(prefs.getBoolean("auto_cap", true))
        row(input, "Auto-capitalisation").performClick()
        assertFalse(prefs.getBoolean("auto_cap", true))
        assertTrue(row(input, "Keyboard size").let { (it as ViewGroup).let(::all).any { v -> v is TextView && v.text == "XL" } })
    }

    @Test
    fun turningALanguageOnShowsTheNewLanguageTooltipOnceAndATouchOutsideDismissesIt() {
        // The system has the keyboard with two languages enabled.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setInputMethodInfoList(listOf(InputMethodInfo(app.packageName, MochaIME::class.java.name, "keyboard", null)))
        SystemSubtypes.enabled += listOf("en_US", "de_DE").map { InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeLocale(it).setSubtypeMode("keyboard").build() }
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        ime.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }, false)
        settingsButton(input).performClick()
        row(input, "Languages").performClick()
        // Off the system languages, then one language off (no tooltip) and on again (the tooltip).
        row(input, "Use system language").let(::all).first { it is CompoundButton }.performClick()
        val german = { row(input, "Deutsch (Deutschland)").let(::all).first { it is CompoundButton } }
        german().performClick()
        assertNull(tooltip(input))
        german().performClick()
        val tooltip = tooltip(input)!!
        tooltip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertNull(tooltip(input))
        german().performClick()
        german().performClick()
        assertNull(tooltip(input))
    }

    private fun tooltip(input: View) = all(input).firstOrNull { it is tooltip.TooltipLayout }

    private fun settingsButton(input: View): View {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            all(input).firstOrNull { it is ButtonView && it.drawable?.let { d -> shadowOf(d).createdFromResId } == DrawableRes.ic_settings_preferences }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no settings button")
    }

    /** Lays the panel's list out and gives the list row holding [text]. */
    private fun row(root: View, text: String): View {
        val list = all(root).filterIsInstance<ExpandableRecyclerView>().first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map(list::getChildAt).first { all(it).any { v -> v is TextView && v.text == text } }
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
