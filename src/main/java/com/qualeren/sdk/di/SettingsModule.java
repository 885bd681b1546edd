/*
 * Fetches the settings store from the application's AppContainer singleton on each call.
 */
package com.qualeren.sdk.di;

import analytics.SettingsStore;

import app.di.AppContainer;

public final class SettingsModule {
    public final SettingsStore getSettings() {
        return AppContainer.getInstance().settingsStore();
    }
}
