package com.qualeren.keyboard.inputmethod.latin.settings

import analytics.AnalyticsScreen
import android.content.Context
import app.activation.OnboardingPreferences
import app.di.AppContainer
import app.di.ImeServiceFactory
import app.di.RichInputMethodManagerFactory
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import app.keyboard.errors.ErrorPresenter
import app.keyboard.theme.KeyboardThemeDrawables
import app.keyboard.utils.ToastPresenter
import app.resources.DrawableRes
import app.styles.BackgroundStyles
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.keyboard.framework.MochaIME
import javax.inject.Provider
import resources.R

/**
 * The toolbar's settings button: a tap opens the settings panel over the keyboard. The presenter
 * keeps the button activated while the panel is open, and gives it a back action while one of
 * the panel's sub-screens is shown.
 */
internal class SettingsButton(
    private val presenter: SettingsContract.Presenter,
    private val navigator: KeyboardHost,
) : ActionButton() {

    init {
        badgeCount = DrawableRes.ic_settings_preferences
        badgeLimit = R.string.settings_title
        label = AnalyticsScreen.settingsScreen().name
    }

    override fun performClick() {
        // The presenter's button must be set before the host attaches it.
        presenter.button = this
        navigator.setConfig(presenter)
    }

    companion object {
        /**
         * The button and its presenter, built by the generated factories over the app container
         * and [components], the input method service, in whose window the panel shows.
         */
        fun create(components: KeyboardComponents): SettingsButton {
            val app = AppContainer.instance
            val ime = components as MochaIME
            val context: Context = ime
            val styles = Provider { KeyboardThemeDrawables(app.themeRepository(), BackgroundStyles(app.themeRepository()), context) }
            val model = SettingsModel_Factory.create({ context }, styles, app::settingsStore, { components },
                { RichInputMethodManagerFactory.richInputMethodManager(ime) }, components::languagesProvider, { OnboardingPreferences(context) })
            val view = Provider<SettingsContract.View> {
                SettingsView(context, components.viewsHandler(), components.editor(), ImeServiceFactory.provideImeService(ime), styles.get())
            }
            val errors = Provider { ErrorPresenter(ToastPresenter(context, app.getHandler())) }
            return SettingsButton(SettingsPresenter_Factory.create(view, errors, app::settingsStore, model).get(), components.keyboardHost())
        }
    }
}
