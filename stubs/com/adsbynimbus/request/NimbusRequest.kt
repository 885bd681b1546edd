// Stand-in for the Nimbus ads SDK (com.adsbynimbus.request), which Maven Central does not serve.
// Only the members NimbusAdvertController uses.
package com.adsbynimbus.request

import com.adsbynimbus.openrtb.request.Format

class NimbusRequest private constructor(
    private val name: String,
    private val format: Format?,
) {
    /** The position (placement) of the request. */
    var position: String? = null

    override fun toString(): String =
        if (format != null) {
            "NimbusRequest(name=$name, banner ${format.w}x${format.h}, position=$position)"
        } else {
            "NimbusRequest(name=$name, interstitial, position=$position)"
        }

    companion object {
        fun forBannerAd(name: String, format: Format): NimbusRequest = NimbusRequest(name, format)

        fun forInterstitialAd(name: String): NimbusRequest = NimbusRequest(name, null)
    }
}
