/*
 * A location condition: a point given by lat and long, an integer radius and an optional name,
 * each of which may be null.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionLocation(
    @Json(name = "location") val location: Location?
): TriggerCondition {
    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "lat") val lat: Double?,
        @Json(name = "long") val long: Double?,
        @Json(name = "radius") val radius: Int?
    ) {
        /**
         * Because name is declared in the body, the data class leaves it out of equals, hashCode,
         * toString and copy.
         */
        @Json(name = "name") var name: String? = null
    }
}
