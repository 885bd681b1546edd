// Stand-in for the Nimbus ads SDK (com.adsbynimbus.render), which Maven Central does not serve.
// Only the members NimbusAdvertController uses. The stand-in renders no ad, so no controller is
// ever handed out.
package com.adsbynimbus.render

import com.adsbynimbus.NimbusError

abstract class AdController {
    val listeners: MutableList<Listener> = mutableListOf()

    /** The volume, 0 to 100. */
    abstract var volume: Int

    abstract fun destroy()

    interface Listener {
        fun onError(error: NimbusError)

        fun onAdEvent(adEvent: AdEvent)
    }
}
