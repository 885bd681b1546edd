package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error body of the prompt API: {"error": {"message": ...}}.
 */
@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "error")
    val error: ErrorInfo,
)
