package com.qualeren.sdk.internal.framework.triggers

import nt.g_2
import nt.i_2

/**
 * Reads "min_android_version" as an Int. A missing or null value gives null.
 */
@i_2(generateAdapter = true)
internal data class ConditionMinAndroidVersion(
    @g_2(name = "min_android_version") val minAndroidVersion: Int?
): TriggerCondition
