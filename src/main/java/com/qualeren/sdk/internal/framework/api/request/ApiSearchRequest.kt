/*
 * Request body holding a client id, a campaign id and text, which Moshi reads and writes under the
 * snake_case names in @Json.
 */
package com.qualeren.sdk.internal.framework.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiSearchRequest(
    @Json(name = "client_id") val clientId: String,
    @Json(name = "campaign_id") val campaignId: String,
    @Json(name = "text") val text: String,
)
