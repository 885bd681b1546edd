// Stand-in for the Nimbus ads SDK (com.adsbynimbus), which Maven Central does not serve.
// Only the members NimbusSdkInitializer calls. It keeps the keys, test mode and loggers it is
// given; no ad is ever loaded (see NimbusAdManager).
package com.adsbynimbus

import android.content.Context

object Nimbus {
    private var initialized = false
    private var publisherKey: String? = null
    private var apiKey: String? = null
    private val loggers = mutableListOf<(Int, String) -> Unit>()

    var testMode: Boolean = false

    fun isInitialized(): Boolean = initialized

    fun initialize(context: Context, publisherKey: String, apiKey: String) {
        this.publisherKey = publisherKey
        this.apiKey = apiKey
        initialized = true
    }

    /** Adds a logger that receives (level, message). */
    fun addLogger(logger: (Int, String) -> Unit) {
        loggers += logger
    }

    internal fun log(level: Int, message: String) {
        loggers.forEach { it(level, message) }
    }
}
