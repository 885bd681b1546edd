package keyboard

import android.content.Context
import app.analytics.search.SearchAnalyticsTracker
import app.browser3.KeyboardHandler
import app.di.AppContainer
import app.di.ImeServiceFactory
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsButton
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsContract

/**
 * Lays out the toolbar: the search button, the configured buttons that are visible, in their
 * configured order, then the keyboard's own settings button (the open settings panel's own, when
 * the toolbar is rebuilt while it shows).
 */
class LayoutBuilder(private val context: Context) : (KeyboardComponents, List<ActionButton>) -> List<ActionButton> {

    override fun invoke(components: KeyboardComponents, buttons: List<ActionButton>): List<ActionButton> =
        listOf(searchButton(components)) + buttons.filter { it.isVisible } +
            ((components.keyboardHost().config as? SettingsContract.Presenter)?.button ?: SettingsButton.create(components))

    /** The in-keyboard web search button; its screen opens through the keyboard host. */
    private fun searchButton(components: KeyboardComponents): ActionButton = KeyboardPresenter(
        components as KeyboardHandler, components.keyboardHost(), components.viewsHandler(), context,
        SearchAnalyticsTracker(AppContainer.instance.settingsStore()),
        ImeServiceFactory.provideImeService(components as MochaIME))
}
