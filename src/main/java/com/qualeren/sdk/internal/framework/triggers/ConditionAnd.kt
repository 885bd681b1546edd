/*
 * Groups trigger conditions under the JSON key "and" and compares instances by the contents of the
 * array.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data structure for an and condition which groups an array of conditions.
 */
@JsonClass(generateAdapter = true)
internal data class ConditionAnd(
    @Json(name = "and") val conditions: Array<TriggerCondition>?
): TriggerCondition {
    /**
     * A data class would compare the array by reference, so this compares it element by element.
     * Two instances wrapping separate arrays that each hold ConditionContext(ANY) are equal, and
     * two instances with null conditions are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConditionAnd

        if (conditions != null) {
            if (other.conditions == null) return false
            if (!conditions.contentEquals(other.conditions)) return false
        } else if (other.conditions != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Consistent with equals: a null array hashes to 0, otherwise the hash is built from the
        // elements.
        return conditions?.contentHashCode() ?: 0
    }
}
