/*
 * Tests the keyboard's start-up and its toolbar. The tests cover the application and its
 * container, the keyboard host's single-screen switching, and the buttons ConfigLoader makes from
 * KBToolbar.json, each opening its panel. Most tests create the MochaIME service with Robolectric,
 * start input, load the buttons with toolbarButtons and click one by label. Panels fill off the
 * main thread, so listWith and waitFor spin the main looper until a RecyclerView with the named
 * adapter class is ready. The @Before step idles the main looper first, so the application's
 * posted start work has run before any test body.
 */
package app.keyboard

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.di.AppContainer
import app.resources.IdRes
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity
import com.qualeren.keyboard.framework.toolbar.ToolbarView
import com.squareup.moshi.Moshi
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import themes.ui.ThemesPanel

@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {

    /** Runs the start work the application posted to the main thread (themes, emoji data). */
    @Before
    fun runTheStart() = ShadowLooper.idleMainLooper()

    @Test
    fun applicationBuildsTheContainerAndTheKeyboardShowsItsToolbar() {
        // Robolectric instantiates the manifest's application class, so this checks that class is
        // the app's own.
        assertTrue(RuntimeEnvironment.getApplication() is KeyboardApplication)
        // The container is built once; its app-wide singletons are shared.
        assertSame(AppContainer.instance.themeRepository(), AppContainer.instance.themeRepository())

        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        // Unlike keyboardOverAField, no editor info or connection is set by reflection; the
        // toolbar needs only the started input view and one idle of the main looper.
        ime.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }, false)
        ShadowLooper.idleMainLooper()
        assertNotNull(viewsOf<ToolbarView>(input).firstOrNull())
    }

    @Test
    fun keyboardHostOpensOneScreenAndResetReturnsToTyping() {
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        ime.onCreateInputView()
        val states = mutableListOf<Boolean>()
        // The listener receives the host's enabled state, so the list records one entry per
        // change.
        ime.imeKeyboardHost.addListener { states.add(it) }
        // A minimal screen that only records whether the host has attached it.
        val screen = object : BaseItemView {
            var attached = false
            override fun attach() { attached = true }
            override fun detach() { attached = false }
        }
        ime.imeKeyboardHost.setConfig(screen)
        assertTrue(ime.imeKeyboardHost.isEnabled && screen.attached)
        ime.imeKeyboardHost.reset()
        assertFalse(ime.imeKeyboardHost.isEnabled || screen.attached)
        // Exactly two notifications in order: true on setConfig, false on reset.
        assertEquals(listOf(true, false), states)
    }

    @Test
    fun toolbarButtonsAreMadeFromTheConfigByTheirAdapters() {
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val buttons = toolbarButtons(ime)
        // KBToolbar.json lists a "themes" entry; its adapter makes the themes panel button.
        assertTrue(buttons.any { it is ThemesPanel })
    }

    @Test
    @Config(shadows = [GlyphPaint::class])
    fun emojiButtonOpensTheEmojiPanelAndATappedEmojiIsTyped() {
        val (ime, input, field) = keyboardOverAField()
        toolbarButtons(ime).first { it.label == "emoji" }.performClick()
        val grid = listWith(input, "EmojiAdapter")
        assertTrue(ime.imeKeyboardHost.isEnabled)
        layOut(grid, 1080, 600)
        // The first emoji of the first section (assets/emojis/emojis.sqlite, or the recents) is typed.
        val first = grid.getChildAt(0) as app.emoji.EmojiView
        first.performClick()
        // Typing happens asynchronously, so this waits until the field holds exactly the tapped
        // view's emoji, not merely any text.
        waitFor { field.text.toString().takeIf { it.isNotEmpty() && it == first.emoji } }
        // It is kept as a recent (stored off the main thread): the panel opens again with the recents section first.
        waitFor { emoji.AppComponent.component.emojiRepo.observeHasRecent().blockingGet().takeIf { it } }
        ime.imeKeyboardHost.reset()
        // The host was reset first, so this click opens the emoji panel anew rather than acting on
        // the open one.
        toolbarButtons(ime).first { it.label == "emoji" }.performClick()
        listWith(input, "SectionAdapter") { it.itemCount > 0 && it.getItemViewType(0) == 0 }
    }

    @Test
    @Config(shadows = [GlyphPaint::class])
    fun longPressedEmojiOffersItsSkinTonesAndTheChosenOneIsTyped() {
        val (ime, input, field) = keyboardOverAField()
        toolbarButtons(ime).first { it.label == "emoji" }.performClick()
        val strip = listWith(input, "SectionAdapter")
        // The sections may come in more than one update.
        waitFor { layOut(strip, 4000, 100); allViews(strip).firstOrNull { (it as? android.widget.TextView)?.text == "PEOPLE_GENDER_INCLUSIVE" } }.performClick()
        // The gender-inclusive people category's 🧑 has five skin tones (assets/emojis/emojis.sqlite).
        // The grid may still show the section it showed before (its update comes off the main thread).
        val grid = listWith(input, "EmojiAdapter")
        waitFor { layOut(grid, 1080, 600); viewsOf<app.emoji.EmojiView>(grid).firstOrNull { it.hasVariants && it.emoji == "\uD83E\uDDD1" } }.performLongClick()
        // The tones window is shown first, then the small anchor window under it.
        val windows = ReflectionHelpers.callInstanceMethod<List<View>>(android.view.WindowManagerGlobal.getInstance(), "getWindowViews")
        // Searches the window views for a Compose root and gathers its clickable semantics nodes,
        // retrying until there are exactly five tone choices.
        val tones = waitFor { windows.firstNotNullOfOrNull { composeRoot(it) }?.semanticsOwner?.getAllSemanticsNodes(true)?.filter { it.config.contains(SemanticsActions.OnClick) }?.takeIf { it.size == 5 } }
        // Invokes the third choice's click action; the field should then hold the base emoji
        // followed by one modifier code point.
        tones[2].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { field.text.toString().takeIf { it == "\uD83E\uDDD1\uD83C\uDFFD" } }
    }

    @Test
    fun browserButtonOpensTheInKeyboardBrowser() {
        val (ime, input) = keyboardInAWindow()
        val buttons = toolbarButtons(ime)

        buttons.first { it.label == "browser" }.performClick()
        // Twenty idles of 100 ms each give the browser about two seconds of main-thread time to
        // load.
        repeat(20) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        val webView = viewsOf<android.webkit.WebView>(input).single()
        // Only checks that some URL was loaded into the single WebView.
        assertNotNull(org.robolectric.Shadows.shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun themesButtonListsTheThemesAndAppliesTheChosenOne() {
        val (ime, input) = keyboardInAWindow()
        val buttons = toolbarButtons(ime)

        buttons.first { it.label == "themes" }.performClick()
        // At least two items are needed because index 1 is chosen; the id read from the
        // repository's index 1 is taken as the row tapped at list position 1.
        val list = listWith(input, "ThemeListAdapter") { it.itemCount > 1 }
        val chosen = AppContainer.instance.themeRepository().observeThemes().blockingGet()[1].id
        list.getChildAt(1).performClick()
        waitFor { viewsOf<android.widget.Button>(input).firstOrNull { it.text == "Apply" } }.performClick()
        // Waits until the repository's current theme has become the chosen one.
        waitFor { AppContainer.instance.themeRepository().getCurrentTheme().id.takeIf { it == chosen } }
    }

    @Test
    fun gifsButtonOpensTheGifPanelWhichShowsItsOfflineStateWithoutTheGifService() {
        // The host's part: a field of an app that takes GIFs.
        val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "app" }
        androidx.core.view.inputmethod.EditorInfoCompat.setContentMimeTypes(info, arrayOf("image/gif"))
        // No server, no goOnline and no input connection here, so the panel is expected to show
        // the adapter named PlaceholderAdapter rather than GIFs.
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        ReflectionHelpers.setField(ime, "mInputEditorInfo", info)
        ime.onStartInputView(info, false)
        val buttons = toolbarButtons(ime)

        buttons.first { it.label == "gifs" }.performClick()
        listWith(input, "PlaceholderAdapter") { true }
        assertTrue(ime.imeKeyboardHost.isEnabled)
    }

    /** The keyboard started in its window (the host's part), where its views are laid out. */
    private fun keyboardInAWindow(): Pair<MochaIME, View> {
        val ime = Robolectric.buildService(MochaIME::class.java).create().get()
        val input = ime.onCreateInputView()
        // Placing the input view in an activity's window gets it laid out, which the browser and
        // themes panels need for their views.
        Robolectric.setupActivity(android.app.Activity::class.java).setContentView(input)
        ime.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }, false)
        return ime to input
    }

    /** The toolbar buttons the keyboard makes from KBToolbar.json. */
    private fun toolbarButtons(ime: MochaIME) = runBlocking { ConfigLoader(ime, Moshi.Builder().build(), Dispatchers.Unconfined).load(ime) }

    /**
     * The first Compose root found anywhere under view, or null if there is none.
     */
    private fun composeRoot(view: View) = allViews(view).filterIsInstance<RootForTest>().firstOrNull()

    /** Waits for the list in [view] whose adapter is [adapter] and has what [ready] asks. */
    private fun listWith(view: View, adapter: String, ready: (androidx.recyclerview.widget.RecyclerView.Adapter<*>) -> Boolean = { it.itemCount > 0 }) =
        waitFor { viewsOf<androidx.recyclerview.widget.RecyclerView>(view).firstOrNull { it.adapter?.javaClass?.simpleName == adapter && ready(it.adapter!!) } }

    @Test
    fun launcherShowsTheSplashScreen() {
        // setup() takes the activity through create, start and resume; the idle then runs the
        // posted fragment work so the container holds a fragment.
        val activity = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.findFragmentById(IdRes.fragmentContainer))
    }
}

