/*
 * Request payload whose text travels under the "prompt" key; the other four fields are optional
 * and default to null when absent from JSON.
 */
package com.jalbedor.tappatext.data.api.models.output

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalbedorTextPromptBody(
    @Json(name = "prompt") val text: String,
    @Json(name = "recompose") val recompose: Boolean? = null,
    @Json(name = "params") val params: Params? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "campaignId") val campaignId: String? = null
)
