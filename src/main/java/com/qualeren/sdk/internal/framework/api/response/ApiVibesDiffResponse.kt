/*
 * Holds a vibes diff body: ids under "delete" and ApiVibe items under "insert", either of which
 * may be null.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiVibesDiffResponse(
    @Json(name = "delete") val deletes: Array<String>?,
    @Json(name = "insert") val inserts: Array<ApiVibe>?
)
