/*
 * Assembles one connectivity component from a context and a settings store given to a builder. The
 * telephony state is created as soon as the component is, and the connectivity SDK is created on
 * first request. Both the SDK's connectivity source and its analytics starter share that one
 * telephony state.
 */
package di

import analytics.SettingsStore
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.jalbedor.connectivity.JalbedorConnectivitySdk
import connectivity.ConnectivityComponent
import telephony.ConnectivityFactory
import telephony.TelephonyManagerFactory
import tracking.StartableAnalytics

/**
 * Builds the connectivity component: the telephony state and connectivity monitor behind
 * [JalbedorConnectivitySdk], whose analytics start by observing the cellular network type.
 */
class Analytics private constructor(context: Context, val settingsStore: SettingsStore) : ConnectivityComponent {
    /**
     * The telephony state is built eagerly and shared: it feeds the connectivity factory and is
     * the object that the analytics starter starts.
     */
    private val telephonyState = TelephonyManagerFactory.newInstance(
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
    /**
     * The SDK is built on the first call to connectivitySdk(). Later calls return that same
     * instance, and Kotlin's default lazy mode synchronizes this.
     */
    private val connectivitySdk by lazy {
        JalbedorConnectivitySdk(
            ConnectivityFactory.newInstance(
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, telephonyState),
            StartableAnalytics { telephonyState.start() })
    }

    override fun connectivitySdk(): JalbedorConnectivitySdk = connectivitySdk

    class Builder {
        private var context: Context? = null
        private var analytics: SettingsStore? = null

        fun context(context: Context) = apply { this.context = context }

        fun analytics(analytics: SettingsStore) = apply { this.analytics = analytics }

        /**
         * checkNotNull throws IllegalStateException if context() or analytics() was never called.
         */
        fun build(): ConnectivityComponent = Analytics(checkNotNull(context), checkNotNull(analytics))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
