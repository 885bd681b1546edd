/*
 * Response body carrying an optional array of brands under the "diff" key.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiBrandsDiffResponse(@Json(name = "diff") val diff: Array<ApiBrand>?)
