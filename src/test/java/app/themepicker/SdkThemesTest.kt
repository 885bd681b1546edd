package app.themepicker

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.di.AppContainer
import app.keyboard.viewsOf
import app.keyboard.waitFor
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import com.qualeren.sdk.synced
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
import themes.ui.ThemeItem.ThemeState.Available
import themes.ui.ThemeItem.ThemeState.Downloadable

/**
 * The SDK's keyboard themes: after the sync, KeyboardThemeRepository downloads each theme's zip from
 * the server, checks its checksum and stores it in ThemesDatabase. The theme picker lists a synced
 * theme not yet stored as downloadable; tapped, it is downloaded the same way and applied, and the
 * keyboard's colours are the theme's.
 */
@RunWith(RobolectricTestRunner::class)
class SdkThemesTest {

    @Test
    fun syncedThemesAreDownloadedAndOneTappedInThePickerIsDownloadedAndApplied() {
        val repository = AppContainer.instance.themeRepository()
        synced()
        waitFor { repository.observeInstalledThemes().blockingGet().map { it.id }.toSet().takeIf { it == setOf("theme-ocean", "theme-forest") } }
        // The forest theme as it was before its automatic download: synced, not in ThemesDatabase.
        ReflectionHelpers.getField<ThemesDatabase>(repository, "database").openHelper.writableDatabase
            .delete("themes", "id = ?", arrayOf("theme-forest"))

        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        Robolectric.setupActivity(android.app.Activity::class.java).setContentView(input)
        ime.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }, false)
        runBlocking { ConfigLoader(ime, Moshi.Builder().build(), Dispatchers.Unconfined).load(ime) }.first { it.label == "themes" }.performClick()
        val list = waitFor { viewsOf<RecyclerView>(input).firstOrNull { it.adapter?.javaClass?.simpleName == "ThemeListAdapter" && item(it, "theme-forest") != null } }
        assertEquals(Available, item(list, "theme-ocean")?.state)
        assertEquals(Downloadable, item(list, "theme-forest")?.state)
        list.getChildAt(position(list, "theme-forest")).performClick()
        waitFor { viewsOf<android.widget.Button>(input).firstOrNull { it.text == "Apply" } }.performClick()
        waitFor { repository.getCurrentTheme().id.takeIf { it == "theme-forest" } }
        // The keyboard background of the server's forest theme (KBThemes.json in its zip).
        assertEquals(0xFF2E7D32.toInt(), repository.getCurrentThemeSettings().getColor15())
    }

    private fun position(list: RecyclerView, id: String) =
        ReflectionHelpers.getField<List<Any>>(list.adapter, "themes").indexOfFirst { (it as? ThemeItem)?.theme?.id == id }

    private fun item(list: RecyclerView, id: String) =
        ReflectionHelpers.getField<List<Any>>(list.adapter, "themes").getOrNull(position(list, id)) as ThemeItem?
}
