/*
 * Builds the connectivity SDK: create stores a newly built connectivity component on SdkComponents
 * and returns that component's SDK. During construction, the SDK refreshes the telephony monitor
 * and starts analytics. Every TelephonyInfo call is delegated to the monitor.
 */
package com.jalbedor.connectivity

import analytics.SettingsStore
import android.content.Context
import androidx.annotation.Keep
import com.qualeren.sdk.internal.SdkComponents
import di.Analytics
import telephony.TelephonyInfo
import telephony.TelephonyMonitor
import tracking.StartableAnalytics

/**
 * Connectivity SDK that exposes the operator name and connectivity observers.
 */
@Keep
class JalbedorConnectivitySdk(imeConnectivityManager: TelephonyMonitor, analytics: StartableAnalytics): TelephonyInfo by imeConnectivityManager {
    init {
        imeConnectivityManager.refresh()
        analytics.start()
    }

    companion object {
        fun create(
            context: Context,
            analytics: SettingsStore,
        ): JalbedorConnectivitySdk {
            val components = SdkComponents
            val connectivityComponent = Analytics.builder().context(context).analytics(analytics).build()
            // Each create call replaces the component held in SdkComponents before reading the SDK
            // back from it.
            components.connectivityComponent = connectivityComponent
            return components.connectivityComponent.connectivitySdk()
        }
    }
}
