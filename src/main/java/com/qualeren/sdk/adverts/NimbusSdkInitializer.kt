/*
 * Initializes the Nimbus SDK with the given context. It takes test mode from a boolean resource
 * and forwards SDK logs to AppLog only in test mode. It also enables the mute button on video ads.
 */
package com.qualeren.sdk.adverts

import com.adsbynimbus.render.VideoAdRenderer
import android.content.Context
import resources.BoolResources
import app.keyboard.utils.AppLog
import com.adsbynimbus.Nimbus

class NimbusSdkInitializer(
    private val context: Context,
) {
    fun initialize() {
        // When Nimbus.isInitialized() returns true, none of the setup below runs.
        if (Nimbus.isInitialized()) {
            return
        }

        Nimbus.initialize(
            context,
            "null",
            "null",
        )

        Nimbus.testMode = context.getResources().getBoolean(BoolResources.nimbusDebug)

        // The logger is added after testMode is read, so it exists only when the resource enables
        // test mode.
        if (Nimbus.testMode) {
            Nimbus.addLogger { logLevel: Int, message: String ->
                logAtLevel(logLevel, message)
            }
        }

        VideoAdRenderer.showMuteButton = true
    }

    private fun logAtLevel(
        level: Int,
        message: String,
    ) {
        // The SDK's integer level is passed through unchanged, with no throwable.
        AppLog.log(level, message, null)
    }
}
