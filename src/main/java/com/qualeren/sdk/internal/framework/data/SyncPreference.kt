/*
 * Stores one serializable sync record and compares its versions and references.
 */
package com.qualeren.sdk.internal.framework.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SyncPreference(
    @Json(name = "key") val key: String,
    @Json(name = "dataId") val dataId: String,
    @Json(name = "currentRef") val currentRef: String,
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "dataVersion") val dataVersion: String?,
    @Json(name = "syncUtcTime") val syncUtcTime: Long,
) {
    /**
     * True when no version is stored yet or when it differs; e.g. stored "3" against null gives
     * true.
     */
    fun isDataVersionChanged(updateDataVersion: String?) =
        dataVersion == null || dataVersion != updateDataVersion

    fun isDataIdCurrent() =
        dataId == currentRef
}
