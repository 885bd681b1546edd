/*
 * Any-of trigger condition read from the or key; it holds nested conditions in a nullable array.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionOr(@Json(name = "or") val conditions: Array<TriggerCondition>?) : TriggerCondition {

    /**
     * Compares arrays by content, because the data-class default compares array references; two
     * null arrays count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConditionOr

        if (conditions != null) {
            if (other.conditions == null) return false
            if (!conditions.contentEquals(other.conditions)) return false
        } else if (other.conditions != null) return false

        return true
    }

    override fun hashCode(): Int {
        return conditions?.contentHashCode() ?: 0
    }
}
