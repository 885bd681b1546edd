/*
 * Assigns a given KeyboardThemeRepository to the keyboardThemesRepository field of a
 * MochaSdkKeyboardThemes instance through one static setter, with no checks on either argument.
 */
package com.qualeren.sdk;

import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemeRepository;

public abstract class KeyboardThemesInjector {
    public static void injectKeyboardThemesRepository(MochaSdkKeyboardThemes mochaSdkKeyboardThemes, KeyboardThemeRepository keyboardThemeRepository) {
        mochaSdkKeyboardThemes.keyboardThemesRepository = keyboardThemeRepository;
    }
}
