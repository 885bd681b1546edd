/*
 * Process-wide SDK state: the api and publisher keys, the advertising id info taken from
 * SdkInitializer when this object first loads, and a Runtime that weakly holds the last resumed
 * activity.
 */
package sdk.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.lang.ref.WeakReference

/**
 * State of the initialized SDK: keys, advertising id and the current activity.
 */
object SdkRuntime {
    lateinit var api: String
    lateinit var publisher: String
    var adInfo: AdvertisingIdClient.Info = SdkInitializer.advertisingIdInfo

    val instance = Runtime()

    class Runtime : ActivityLifecycleListener {
        var activity: WeakReference<Activity>? = null
            private set

        fun trackActivity(activity: WeakReference<Activity>) {
            this.activity = activity
        }

        fun sharedPreferences(): SharedPreferences =
            SdkInitializer.application.getSharedPreferences("sdk_core", Context.MODE_PRIVATE)

        override fun onActivityResumed(activity: Activity) {
            trackActivity(WeakReference(activity))
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Compared by identity, so destroying an older activity after a newer one has resumed
            // leaves the newer one tracked.
            if (this.activity?.get() === activity) this.activity = null
        }
    }
}
