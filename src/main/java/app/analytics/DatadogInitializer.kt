/*
 * Forces creation of the lazily injected analytics object at startup, but only when the
 * enableDatadog boolean resource is true.
 */
package app.analytics

import android.content.Context
import app.resources.BoolRes
import app.keyboard.utils.Initializer
import dagger.Lazy

class DatadogInitializer(
    private val analyticsDatadog: Lazy<*>,
    private val context: Context,
) : Initializer {
    override fun onCreate() {
        if (context.resources.getBoolean(BoolRes.enableDatadog)) {
            analyticsDatadog.get()
        }
    }
}
