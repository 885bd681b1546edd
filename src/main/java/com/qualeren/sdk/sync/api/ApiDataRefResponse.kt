/*
 * Reference reply from JSON with the previous and current keys plus the updated and created times;
 * each field is nullable.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiDataRefResponse(
    @Json(name = "previous") val previous: String?,
    @Json(name = "key") val key: String?,
    @Json(name = "updated") val updated: Long?,
    @Json(name = "created") val created: Long?,
)
