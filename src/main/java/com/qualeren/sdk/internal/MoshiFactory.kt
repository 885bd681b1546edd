/*
 * Builds a Moshi that has custom adapters for conditions, LocalDateTime, trigger condition
 * contexts and implementation configs. Each call returns a new instance, and SdkBootstrap passes
 * one call's result to preferences, the database list converter and several components.
 */
package com.qualeren.sdk.internal

import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.api.response.ApiTriggerConditionContextContextAdapter
import com.qualeren.sdk.internal.framework.api.response.ConditionJsonAdapter
import com.squareup.moshi.Moshi

internal object MoshiFactory {
    fun createMoshi(): Moshi {
        return Moshi.Builder()
            .add(ConditionJsonAdapter.factory)
            .add(LocalDateTimeJsonAdapter())
            .add(ApiTriggerConditionContextContextAdapter())
            .add(ApiImplementationConfigAdapter())
            .build()
    }
}
