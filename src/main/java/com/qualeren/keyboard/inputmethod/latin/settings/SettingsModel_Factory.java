/*
 * Builds SettingsModel instances for dependency injection from seven providers. The constructor
 * and create only store the providers; get asks each provider for one value and passes them in
 * order to newInstance, which calls the SettingsModel constructor. The position of each argument,
 * not the field name, decides which constructor parameter it fills, so the provider order in
 * create, the constructor and get must match SettingsModel's parameter order.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.content.Context;

import analytics.SettingsStore;

import app.activation.OnboardingPreferences;

import app.keyboard.KeyboardComponents;

import app.keyboard.theme.KeyboardThemeDrawables;

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsModel_Factory implements Factory<SettingsModel> {
    private final Provider<Context> contextProvider;

    private final Provider<KeyboardThemeDrawables> sharedPrefsProvider;

    private final Provider<SettingsStore> subtypeProvider;

    private final Provider<KeyboardComponents> keyboardProvider;

    private final Provider<RichInputMethodManager> inputMethodManagerProvider;

    private final Provider<ImeLanguagesProvider> languagesProvider;

    private final Provider<OnboardingPreferences> settingsRepositoryProvider;

    /**
     * No provider is called here, so no dependency is resolved until get runs.
     */
    public SettingsModel_Factory(Provider<Context> contextProvider, Provider<KeyboardThemeDrawables> sharedPrefsProvider, Provider<SettingsStore> subtypeProvider, Provider<KeyboardComponents> keyboardProvider, Provider<RichInputMethodManager> inputMethodManagerProvider, Provider<ImeLanguagesProvider> languagesProvider, Provider<OnboardingPreferences> settingsRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.subtypeProvider = subtypeProvider;
        this.keyboardProvider = keyboardProvider;
        this.inputMethodManagerProvider = inputMethodManagerProvider;
        this.languagesProvider = languagesProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public SettingsModel get() {
        // Each call resolves every provider once and builds a fresh SettingsModel; whether the
        // dependencies themselves are shared depends on what each provider returns.
        return newInstance(contextProvider.get(), sharedPrefsProvider.get(), subtypeProvider.get(), keyboardProvider.get(), inputMethodManagerProvider.get(), languagesProvider.get(), settingsRepositoryProvider.get());
    }

    public static SettingsModel_Factory create(Provider<Context> contextProvider, Provider<KeyboardThemeDrawables> sharedPrefsProvider, Provider<SettingsStore> subtypeProvider, Provider<KeyboardComponents> keyboardProvider, Provider<RichInputMethodManager> inputMethodManagerProvider, Provider<ImeLanguagesProvider> languagesProvider, Provider<OnboardingPreferences> settingsRepositoryProvider) {
        return new SettingsModel_Factory(contextProvider, sharedPrefsProvider, subtypeProvider, keyboardProvider, inputMethodManagerProvider, languagesProvider, settingsRepositoryProvider);
    }

    /**
     * Lets callers build a SettingsModel directly from resolved values, bypassing the providers.
     */
    public static SettingsModel newInstance(Context context, KeyboardThemeDrawables sharedPrefs, SettingsStore subtype, KeyboardComponents keyboard, RichInputMethodManager inputMethodManager, ImeLanguagesProvider languages, OnboardingPreferences settingsRepository) {
        return new SettingsModel(context, sharedPrefs, subtype, keyboard, inputMethodManager, languages, settingsRepository);
    }
}
