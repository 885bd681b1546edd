package com.qualeren.sdk.internal.framework.api.response

import nt.Json
import nt.JsonClass

/**
 * Moshi uses the generated ApiBrandsDiffResponseJsonAdapter; diff is null when the key is absent.
 */
@JsonClass(generateAdapter = true)
class ApiBrandsDiffResponse(@Json(name = "diff") val diff: Array<ApiBrand>?)
