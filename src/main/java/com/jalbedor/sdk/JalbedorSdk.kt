/*
 * Process-wide entry point that runs SDK initialization once, then wires ToolbarLayouts. Its
 * component loader reads config through a Moshi-backed ConfigLoader on the IO dispatcher, and its
 * layout builder delegates to LayoutBuilder.
 */
package com.jalbedor.sdk

import app.abtest.AbTestVariant
import android.content.Context
import androidx.annotation.Keep
import com.qualeren.sdk.MochaSdkConfig
import com.squareup.moshi.Moshi
import keyboard.LayoutBuilder
import app.keyboard.MochaSdkInitializer
import app.keyboard.ToolbarLayouts
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import keyboard.setup.ConfigLoader

@Keep
object JalbedorSdk {
    private val ioDispatcherLazy: Lazy<CoroutineDispatcher> = lazy { Dispatchers.IO }

    /**
     * Set before any initialization work, so a second start call returns immediately even if the
     * first threw partway.
     */
    private var started: Boolean = false
    val ioDispatcher: CoroutineDispatcher
        get() = ioDispatcherLazy.value

    /**
     * Convenience overload that pairs the campaign id with the CONTROL variant.
     */
    fun start(context: Context, campaignId: String) {
        start(context, MochaSdkConfig(campaignId, AbTestVariant.CONTROL))
    }

    fun start(context: Context, config: MochaSdkConfig) {
        if (started) return

        started = true

        MochaSdkInitializer.initialize(context, config)

        val moshi = Moshi
            .Builder()
            .build()

        val configLoader = ConfigLoader(context, moshi, ioDispatcher)

        // Both lambdas capture the context passed to the first start call.
        ToolbarLayouts.componentsLoader = { configLoader.load(it) }
        ToolbarLayouts.layoutBuilder = { components, buttons -> LayoutBuilder(context)(components, buttons) }
    }
}
