package com.qualeren.sdk

import admob.AdmobConfig
import androidx.annotation.Keep
import app.abtest.AbTestVariant

/**
 * Configuration settings for the Android SDK.
 */
@Keep
@Suppress("UnusedPrivateProperty")
class MochaSdkConfig(
    val campaignId: String,
    val testVariant: AbTestVariant,
    admobConfig: AdmobConfig? = null,
    val clientUserId: String? = null,
) {
    // The admob config passed to the constructor.
    var admobConfig: AdmobConfig? = admobConfig
        /**
         * No code in this class assigns it, and callers cannot set it.
         */
        private set
}
