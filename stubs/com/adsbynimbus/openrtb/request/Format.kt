// Stand-in for the Nimbus ads SDK (com.adsbynimbus.openrtb.request), which Maven Central does not
// serve. Only the three ad sizes NimbusAdvertController picks.
package com.adsbynimbus.openrtb.request

class Format(val w: Int, val h: Int) {
    companion object {
        val BANNER_320_50 = Format(320, 50)

        val INTERSTITIAL_PORT = Format(320, 480)

        val LETTERBOX = Format(300, 250)
    }
}
