package com.qualeren.sdk.internal.framework.triggers

import nt.g_2
import nt.i_2

@i_2(generateAdapter = true)
internal data class ConditionLocation(
    @g_2(name = "location") val location: Location?
): TriggerCondition {
    /**
     * Every field is nullable, so a missing key yields null rather than failing.
     */
    @i_2(generateAdapter = true)
    data class Location(
        @g_2(name = "lat") val lat: Double?,
        @g_2(name = "long") val long: Double?,
        @g_2(name = "radius") val radius: Int?
    ) {
        /**
         * Declared outside the constructor, so it is left out of equals, hashCode, copy and
         * toString.
         */
        @g_2(name = "name") var name: String? = null
    }
}
