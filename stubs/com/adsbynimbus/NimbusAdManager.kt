// Stand-in for the Nimbus ads SDK (com.adsbynimbus), which Maven Central does not serve.
// Only the members NimbusAdvertController and MochaAdvertsSdk call. It loads no ad: every request
// is answered through Listener.onError with a NimbusError saying that no ad came, on the main
// thread once the call has returned, as the SDK answers when its request comes back.
package com.adsbynimbus

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.adsbynimbus.render.AdController
import com.adsbynimbus.request.NimbusRequest
import com.adsbynimbus.request.NimbusResponse

class NimbusAdManager {
    /** Shows a banner in [viewGroup], refreshed every [refreshSeconds]. */
    fun showAd(request: NimbusRequest, refreshSeconds: Int, viewGroup: ViewGroup, listener: Listener) {
        noAd(request, listener)
    }

    /** Shows a banner in [viewGroup]. */
    fun showAd(request: NimbusRequest, viewGroup: ViewGroup, listener: Listener) {
        noAd(request, listener)
    }

    /** Shows a blocking (fullscreen) ad over [activity]. */
    fun showBlockingAd(request: NimbusRequest, activity: Activity, listener: Listener) {
        noAd(request, listener)
    }

    private fun noAd(request: NimbusRequest, listener: Listener) {
        val message = "No ad for $request"
        Nimbus.log(Log.INFO, message)
        Handler(Looper.getMainLooper()).post { listener.onError(NimbusError(message)) }
    }

    interface Listener {
        fun onError(error: NimbusError)

        fun onAdResponse(nimbusResponse: NimbusResponse)

        fun onAdRendered(controller: AdController)
    }
}
