/*
 * Holds process-wide SDK state: a named coroutine scope, a session id generated once per process,
 * and Android version checks.
 */
package sdk.core

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

object SdkGlobals {
    val scope = CoroutineScope(CoroutineName("Orbit"))

    val sessionId: String = UUID.randomUUID().toString()

    /**
     * Stays null if SdkRuntime.instance or its preferences call throws.
     */
    private val preferences: SharedPreferences? =
        runCatching { SdkRuntime.instance.sharedPreferences() }
            .getOrNull()

    /**
     * Lifecycle owners get their lifecycle-bound scope, so work is cancelled with them; other
     * contexts use the process scope.
     */
    fun scopeFor(context: Context) = if (context is LifecycleOwner) {
        context.lifecycleScope
    } else {
        scope
    }

    fun isAllowed() = true

    fun isReady() = true

    fun isAndroidPOrLater() =
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P

    fun isAndroidQOrLater() =
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
}
