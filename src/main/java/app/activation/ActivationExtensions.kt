package app.activation

import app.di.AppContainer
import state.ActivationState

/**
 * Gives the activation screens the settings launcher and the keyboard's activation state.
 */
class ActivationExtensions {

    /**
     * Drops the settings launcher, so the next activation starts with a fresh one.
     */
    fun reset() {
        settingsLauncher = null
    }

    companion object {
        private var settingsLauncher: SettingsLauncher? = null

        @JvmStatic
        fun getSettingsLauncher(): SettingsLauncher = settingsLauncher
            ?: InputMethodSettingsLauncher(AppContainer.instance.getContext()).also { settingsLauncher = it }

        @JvmStatic
        fun currentState(): ActivationState = AppContainer.instance.activationState()

        @JvmStatic
        fun state(): ActivationState = currentState()
    }
}
