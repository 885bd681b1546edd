/*
 * Starts the SDK from a context: stores the application, publisher and api on SdkRuntime,
 * registers SdkRuntime.instance for activity lifecycle callbacks, and tracks the calling activity
 * if there is one. It then starts the given components, or, when the set is empty, each Component
 * found through ServiceLoader inside a coroutine, and fetches the advertising id in the
 * background.
 */
package sdk.core

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.lang.ref.WeakReference
import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object SdkInitializer {

    lateinit var application: Application

    val advertisingIdInfo: AdvertisingIdClient.Info =
        AdvertisingIdClient.Info("00000000-0000-0000-0000-000000000000", true)

    fun initialize(
        context: Context,
        publisher: String,
        api: String,
        components: Set<Component>,
        scope: CoroutineScope = SdkGlobals.scope,
    ) {
        // Throws ClassCastException if the application context is not an Application.
        application = context.applicationContext as Application
        SdkRuntime.api = api
        SdkRuntime.publisher = publisher
        application.registerActivityLifecycleCallbacks(SdkRuntime.instance)
        (context as? Activity)
            ?.let { SdkRuntime.instance.trackActivity(WeakReference(it)) }
        if (components.isEmpty()) {
            scope.launch {
                ServiceLoader.load(Component::class.java, Component::class.java.classLoader)
                    .forEach { it.start() }
            }
        } else {
            components.forEach { it.start() }
        }
        // Up to three attempts to fetch the advertising id, stopping at the first success
        scope.launch(Dispatchers.IO) {
            repeat(3) {
                if (
                    runCatching {
                        val info =
                            AdvertisingIdClient.getAdvertisingIdInfo(application)
                        // A throwing lookup leaves adInfo unchanged, and the next attempt follows
                        // at once with no delay.
                        SdkRuntime.adInfo = info
                    }.isSuccess
                ) {
                    return@launch
                }
            }
        }
    }
}
