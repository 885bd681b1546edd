/*
 * Moshi-deserialized category with a name and optional precision thresholds, exposing bounds that
 * fall back to defaults.
 */
package com.qualeren.sdk.ml.internal.tfmodel.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "name") val name: String,
    @Json(name = "precision_threshold") val precisionThreshold: PrecisionThreshold? = null
) {

    /**
     * With no precision_threshold in the JSON, lowerBound is 0.05 and upperBound is 0.8.
     */
    val lowerBound: Float
        get() = precisionThreshold?.lower ?: 0.05f

    val upperBound: Float
        get() = precisionThreshold?.upper ?: 0.8f

    /**
     * Only the name is returned, so string templates show the bare category name.
     */
    override fun toString(): String {
        return name
    }

    @JsonClass(generateAdapter = true)
    data class PrecisionThreshold(
        @Json(name = "lower") val lower: Float,
        @Json(name = "upper") val upper: Float,
    )
}
