package app.activation

import app.di.AppContainer
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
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

    /**
     * Runs [reset] as an Rx task, so the next activation starts with a fresh settings launcher.
     */
    fun refresh(): Disposable = Completable.fromAction(::reset).subscribe()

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
