package com.qualeren.sdk.adverts

/**
 * A Nimbus placement the SDK can show: a [NimbusAdvertBanner] in a view group or a
 * [NimbusAdvertInterstitial] over an activity.
 */
sealed interface NimbusAdvert {
    val name: String?
}

interface NimbusAdvertBanner : NimbusAdvert {
    val type: String?
    val refreshRate: Int?
}

interface NimbusAdvertInterstitial : NimbusAdvert
