/*
 * Listens for night-mode broadcasts and writes the reported state into the framework's
 * PreferenceStore through setUiDarkModeState, logging each step.
 */
package com.qualeren.sdk.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import app.keyboard.utils.AppLog

internal class NightModeReceiver : BroadcastReceiver() {
    /**
     * Resolved when Android creates the receiver, so the framework component must be set up before
     * any broadcast arrives.
     */
    private val repository: PreferenceStore = SdkComponents.frameworkComponent.userSession

    override fun onReceive(context: Context, intent: Intent) {
        AppLog.debug(
            "Received night mode state broadcast",
        )

        // Values match Configuration.UI_MODE_NIGHT_NO (16) and UI_MODE_NIGHT_YES (32).
        when (intent.getIntExtra("STATE", 0)) {
            // Any other value, including the default 0 when the extra is missing, leaves the
            // stored state unchanged.
            16 -> {
                AppLog.debug(
                    "night mode off",
                )

                repository.setUiDarkModeState(
                    false,
                )
            }

            32 -> {
                AppLog.debug(
                    "night mode on",
                )

                repository.setUiDarkModeState(
                    true,
                )
            }
        }
    }

    companion object
}
