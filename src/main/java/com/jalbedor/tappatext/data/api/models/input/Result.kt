/*
 * Moshi model for a result: a required list of Choice entries plus a required Usage object.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "choices")
    val choices: List<Choice>,
    @Json(name = "usage")
    val usage: Usage,
)
