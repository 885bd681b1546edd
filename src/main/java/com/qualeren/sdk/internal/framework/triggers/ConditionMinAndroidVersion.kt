/*
 * A condition holding a minimum Android version, read from the "min_android_version" key; it may
 * be null.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionMinAndroidVersion(
    @Json(name = "min_android_version") val minAndroidVersion: Int?
): TriggerCondition
