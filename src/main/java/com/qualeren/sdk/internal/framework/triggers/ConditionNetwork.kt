/*
 * Trigger condition carrying a network_connection string; ConditionMatcher evaluates it as false.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionNetwork(@Json(name = "network_connection") val networkConnection: String?) : TriggerCondition
