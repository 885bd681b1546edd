/*
 * Builds sdkComponent from parts of the framework component plus a locale tracker. It also exposes
 * the events SDK and, as @JvmStatic members, forwards to top-level helper functions.
 */
package com.qualeren.sdk.internal

import com.qualeren.sdk.di.DaggerSdkComponent
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.internal.framework.data.LocaleTracker

internal object SdkUtils {

    /**
     * Reads frameworkComponent, so it can only run after SdkBootstrap's framework step. Calling it
     * again replaces the stored sdkComponent.
     */
    fun initSdkComponent(localeDetector: LocaleTracker) {
        val frameworkComponent = SdkComponents.frameworkComponent
        SdkComponents.sdkComponent = DaggerSdkComponent.builder().create(
            frameworkComponent.context,
            frameworkComponent.database,
            frameworkComponent.analyticsClient,
            frameworkComponent.apiClient,
            frameworkComponent.userSession,
            frameworkComponent.dataCache,
            localeDetector
        )
    }

    /**
     * Read anew on every access, so it throws while eventsComponent is unassigned.
     */
    val eventsSdk: MochaEventsSdk
        get() = SdkComponents.eventsComponent.sdk

    // The helpers of SdkUtils2.kt, reached as SdkUtils.x by callers that name this holder.
    @JvmStatic fun currentTimeMillis(): Long = com.qualeren.sdk.internal.currentTimeMillis()
    @JvmStatic fun withThumbnailParams(url: String?): String? = url.withThumbnailParams()
    @JvmStatic fun dpToPx(value: Int): Int = value.dpToPx()
    @JvmStatic fun <T> requireValue(o: T?, errorMessage: String): T = o.requireNotNull(errorMessage)
}
