package com.qualeren.sdk.adverts

import a7.l0_2
import android.content.Context
import resources.BoolResources
import app.keyboard.utils.AppLog
import w6.a_2

class NimbusSdkInitializer(
    private val context: Context,
) {
    fun initialize() {
        // When a_2.a.g() returns true, none of the setup below runs.
        if (a_2.a.g()) {
            return
        }

        a_2.f(
            context,
            "null",
            "null",
        )

        a_2.b = context.getResources().getBoolean(BoolResources.nimbusDebug)

        // Log messages are forwarded to AppLog only when nimbusDebug is true, with level and text
        // unchanged.
        if (a_2.b) {
            a_2.a { logLevel: Int, message: String ->
                logAtLevel(logLevel, message)
            }
        }

        l0_2.j.a(true)
    }

    private fun logAtLevel(
        level: Int,
        message: String,
    ) {
        AppLog.log(level, message, null)
    }
}
