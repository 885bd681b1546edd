/*
 * Maps condition context names between JSON strings and ConditionContext.ContextType for Moshi.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.triggers.ConditionContext
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class ApiTriggerConditionContextContextAdapter {

    @FromJson
    fun fromString(string: String): ConditionContext.ContextType {
        // Matching is exact and case-sensitive; any other string, such as "any" or "Browser",
        // becomes ANY, so unknown contexts never fail parsing.
        return when (string) {
            "browser" -> ConditionContext.ContextType.BROWSER
            "messaging" -> ConditionContext.ContextType.MESSAGING
            else -> ConditionContext.ContextType.ANY
        }
    }

    @ToJson
    fun toJson(context: ConditionContext.ContextType): String {
        return when (context) {
            ConditionContext.ContextType.BROWSER -> "browser"
            ConditionContext.ContextType.MESSAGING -> "messaging"
            // ANY writes "any", which reads back as ANY through the else branch, so each value
            // round-trips.
            ConditionContext.ContextType.ANY -> "any"
        }
    }

    private companion object
}
