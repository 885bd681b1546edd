package com.qualeren.sdk.internal

import com.qualeren.sdk.di.DaggerSdkComponent
import com.qualeren.sdk.events.MochaEventsSdk
import com.qualeren.sdk.internal.framework.data.LocaleTracker

internal object SdkUtils {

    /**
     * Requires SdkComponents.framework to be assigned first. The locale tracker is the only
     * dependency not taken from it.
     */
    fun initSdkComponent(localeDetector: LocaleTracker) {
        val frameworkComponent = SdkComponents.framework
        SdkComponents.sdk = DaggerSdkComponent.builder().create(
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
     * Read on every access, so this throws until SdkComponents.events is assigned.
     */
    val eventsSdk: MochaEventsSdk
        get() = SdkComponents.events.sdk

}
