package app.themepicker

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.di.AppContainer
import app.keyboard.goOnline
import app.keyboard.localServer
import app.keyboard.viewsOf
import app.keyboard.waitFor
import com.qualeren.keyboard.framework.MochaIME
import com.squareup.moshi.Moshi
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import themes.ui.ThemeItem

/**
 * The SDK's keyboard themes: after the sync, KeyboardThemeRepository downloads each theme's zip from
 * the server, checks its checksum and stores it in ThemesDatabase; the theme picker lists it, and
 * applied, the keyboard's colours are the theme's.
 */
@RunWith(RobolectricTestRunner::class)
class SdkThemesTest {

    @Test
    fun syncedThemesAreDownloadedAndOneAppliedFromThePickerColoursTheKeyboard() {
        val repository = AppContainer.instance.themeRepository()
        localServer()
        goOnline(AppContainer.instance.getContext())
        waitFor { repository.observeInstalledThemes().blockingGet().map { it.id }.toSet().takeIf { it == setOf("theme-ocean", "theme-forest") } }

        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        Robolectric.setupActivity(android.app.Activity::class.java).setContentView(input)
        ime.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }, false)
        runBlocking { ConfigLoader(ime, Moshi.Builder().build(), Dispatchers.Unconfined).load(ime) }.first { it.label == "themes" }.performClick()
        val list = waitFor { viewsOf<RecyclerView>(input).firstOrNull { it.adapter?.javaClass?.simpleName == "ThemeListAdapter" && position(it, "theme-ocean") >= 0 } }
        list.getChildAt(position(list, "theme-ocean")).performClick()
        waitFor { viewsOf<android.widget.Button>(input).firstOrNull { it.text == "Apply" } }.performClick()
        waitFor { repository.getCurrentTheme().id.takeIf { it == "theme-ocean" } }
        // The keyboard background of the server's ocean theme (KBThemes.json in its zip).
        assertEquals(0xFF0D47A1.toInt(), repository.getCurrentThemeSettings().getColor15())
    }

    private fun position(list: RecyclerView, id: String) =
        ReflectionHelpers.getField<List<Any>>(list.adapter, "themes").indexOfFirst { (it as? ThemeItem)?.theme?.id == id }
}
