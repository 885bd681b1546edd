/*
 * A condition naming one context kind (BROWSER, MESSAGING or ANY), read from the "context" key.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConditionContext(
    @Json(name = "context") val context: ContextType?
): TriggerCondition {
    enum class ContextType {
        BROWSER, MESSAGING, ANY
    }
}
