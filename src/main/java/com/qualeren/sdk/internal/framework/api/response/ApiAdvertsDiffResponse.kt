/*
 * Diff payload with strings listed under "delete" and full ApiAdvert objects under "insert";
 * either may be absent.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiAdvertsDiffResponse(
    @Json(name = "delete") val deletes: Array<String>?,
    @Json(name = "insert") val inserts: Array<ApiAdvert>?
)
