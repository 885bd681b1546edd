/*
 * Moshi model for the top-level response, wrapping one required Result under the "result" key.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalbedorTextPromptResponse(
    @Json(name = "result")
    val result: Result,
)
