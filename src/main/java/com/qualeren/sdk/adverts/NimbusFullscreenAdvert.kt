/*
 * Holds a fullscreen ad's name and probability; onboarding ads use 1, and a missing config gives
 * 0.
 */
package com.qualeren.sdk.adverts

import androidx.annotation.Keep

@Keep
public data class NimbusFullscreenAdvert(
    val probability: Float,
    override val name: String?,
) : NimbusAdvertInterstitial
