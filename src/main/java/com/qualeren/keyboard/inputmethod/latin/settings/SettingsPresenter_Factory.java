/*
 * Builds SettingsPresenter instances for injection from four providers. get resolves only the
 * model and prefs providers; the view and scheduler providers are raw Providers handed to the
 * presenter unresolved, so the presenter decides when to obtain those values.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import analytics.SettingsStore;

import app.keyboard.errors.ErrorPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
    private final Provider viewProvider;

    private final Provider<ErrorPresenter> modelProvider;

    private final Provider<SettingsStore> prefsProvider;

    private final Provider schedulerProvider;

    public SettingsPresenter_Factory(Provider viewProvider, Provider<ErrorPresenter> modelProvider, Provider<SettingsStore> prefsProvider, Provider schedulerProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.prefsProvider = prefsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public SettingsPresenter get() {
        // viewProvider and schedulerProvider are passed as Provider objects rather than through
        // get.
        return newInstance(viewProvider, modelProvider.get(), prefsProvider.get(), schedulerProvider);
    }

    public static SettingsPresenter_Factory create(Provider viewProvider, Provider<ErrorPresenter> modelProvider, Provider<SettingsStore> prefsProvider, Provider schedulerProvider) {
        return new SettingsPresenter_Factory(viewProvider, modelProvider, prefsProvider, schedulerProvider);
    }

    public static SettingsPresenter newInstance(Provider view, ErrorPresenter model, SettingsStore prefs, Provider scheduler) {
        return new SettingsPresenter(view, model, prefs, scheduler);
    }
}
