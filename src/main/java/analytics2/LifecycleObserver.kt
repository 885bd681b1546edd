package analytics2

import analytics.AnalyticsEvent
import analytics.SettingsStore
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Sends "our_app_open" each time the app comes to the foreground.
 */
class LifecycleObserver {

    fun attach(store: SettingsStore) {
        // The process lifecycle accepts observers on the main thread only.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
                    store.setMode(AnalyticsEvent("our_app_open"))
                }
            })
        }
    }
}
