/*
 * Connects a settings view to its model between attach and detach. attach takes fresh instances
 * from both providers, links the view, shows the current items, then registers forever-observers
 * on four model signals. detach removes those observers and drops its references, so each attach
 * needs a matching detach or the model keeps the presenter reachable. Changes to options or
 * loading re-render the view, errors go to the error presenter, and enabledState sets the button's
 * back callback.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import androidx.lifecycle.Observer
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.keyboard.errors.ErrorPresenter
import javax.inject.Provider
import app.keyboard.ActionButton

class SettingsPresenter constructor(
    private val viewProvider: Provider<SettingsContract.View>,
    private val simpleErrorPresenter: ErrorPresenter,
    private val analytics: SettingsStore,
    private val modelProvider: Provider<SettingsContract.Model>,
) : SettingsContract.Presenter {

    /**
     * Must be assigned before attach or detach, because both read it and lateinit throws
     * otherwise.
     */
    override lateinit var button: ActionButton
    private var view: SettingsContract.View? = null
    private var model: SettingsContract.Model? = null

    private val onItemsChanged = Observer<Unit> { handleItemsChanged(it) }
    private val onStatusChanged = Observer<(() -> Unit)?> { handleStatus(it) }
    private val onErrorChanged = Observer<String?> { handleError(it) }
    private val onLoadingChanged = Observer<Unit> { handleLoadingChanged(it) }

    override fun attach() {
        analytics.setMode(
            AnalyticsEvent.screenShownWithExtra(
                AnalyticsScreen.settingsScreen()
            )
        )

        button.isActivated = true

        model = modelProvider.get()
        view = viewProvider.get()
        view?.let {
            it.presenter = this
            it.setupView()
        }

        // Items are pushed before the observers are registered. LiveData also delivers any value
        // it already holds to a new observer, so the handlers may run again immediately.
        model?.items?.let { view?.showItems(it) }
        view?.refreshView()

        model?.errorState?.observeForever(onErrorChanged)
        model?.enabledState?.observeForever(onStatusChanged)
        model?.optionsState?.observeForever(onItemsChanged)
        model?.loadingState?.observeForever(onLoadingChanged)
    }

    override fun detach() {
        view?.teardownView()

        button.isActivated = false

        model?.let {
            it.errorState.removeObserver(onErrorChanged)
            it.enabledState.removeObserver(onStatusChanged)
            it.optionsState.removeObserver(onItemsChanged)
            it.loadingState.removeObserver(onLoadingChanged)
        }

        // Cleared so the button stops holding a callback that came from the released model.
        button.backCallback = null
        model = null
        view = null
    }

    private fun handleStatus(data: (() -> Unit)?) {
        button.backCallback = data
    }

    private fun handleItemsChanged(unit: Unit) {
        val view = view ?: return

        model?.let {
            it.items?.let { items -> view.showItems(items) }
        }

        view.refreshView()
    }

    private fun handleError(error: String?) {
        if (error != null) {
            simpleErrorPresenter.showErrorMessage(Throwable(error))
            // Resetting to null consumes the error. The null dispatch that follows fails the check
            // above, so each message is shown once.
            model?.errorState?.value = null
        }
    }

    private fun handleLoadingChanged(unit: Unit) {
        val view = view ?: return

        view.refreshView()
    }

    override val screen: AnalyticsScreen get() = AnalyticsScreen.settingsScreen()
}
