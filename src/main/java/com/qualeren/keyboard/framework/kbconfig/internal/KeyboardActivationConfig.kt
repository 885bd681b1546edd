/*
 * Describes the activation flow's config as Moshi-mapped data: benefit entries read from the JSON
 * key "slides" and an optional deeplink URL.
 */
package com.qualeren.keyboard.framework.kbconfig.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keyboard activation flow related configurations.
 */
@JsonClass(generateAdapter = true)
data class KeyboardActivationConfig(
    @Json(name = "slides") val benefits: List<Benefit>?,
    @Json(name = "deeplinkUrl") val deeplinkUrl: String?,
) {
    /**
     * A missing "order" becomes 0 through this default; missing text fields stay null.
     */
    @JsonClass(generateAdapter = true)
    data class Benefit(
        @Json(name = "order") val order: Int = 0,
        @Json(name = "title") val title: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "asset") val asset: String?
    )

    @JsonClass(generateAdapter = true)
    data class Slide(val benefitsList: List<Benefit>?)
}
