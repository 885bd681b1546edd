/*
 * Matches when the current location lies within the condition's radius of its lat/long point; a
 * missing location or any missing field fails.
 */
package com.qualeren.sdk.internal.framework.triggers

import android.location.Location

internal class LocationConditionEvaluator {
    
    fun matches(condition: ConditionLocation, location: Location?): Boolean {
        if (location == null) {
            return false
        }

        val lat = condition.location?.lat
        val lon = condition.location?.long
        val radius = condition.location?.radius
        if (lat == null || lon == null || radius == null) {
            return false
        }

        val distance = FloatArray(1)
        // distanceBetween writes the distance in meters into distance[0], and radius is compared
        // with it directly.
        Location.distanceBetween(lat, lon, location.latitude, location.longitude, distance)
        return distance[0] <= radius
    }

}
