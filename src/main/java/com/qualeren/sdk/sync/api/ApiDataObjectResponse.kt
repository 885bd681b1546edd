/*
 * Data object reply holding a key, a creation time and a URL; each field is nullable as parsed
 * from JSON.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiDataObjectResponse(
    @Json(name = "key") val key: String?,
    @Json(name = "created") val created: Long?,
    @Json(name = "url") val url: String?,
)
