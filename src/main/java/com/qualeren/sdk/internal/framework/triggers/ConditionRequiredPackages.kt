/*
 * Trigger condition that lists package names under required_packages; it matches only when every
 * listed package is installed.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionRequiredPackages(@Json(name = "required_packages") val packages: Array<String>) : TriggerCondition {

    /**
     * Compares package arrays by content rather than by reference, which keeps equals consistent
     * with the content-based hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConditionRequiredPackages

        if (!packages.contentEquals(other.packages)) return false

        return true
    }

    override fun hashCode(): Int {
        return packages.contentHashCode()
    }
}
