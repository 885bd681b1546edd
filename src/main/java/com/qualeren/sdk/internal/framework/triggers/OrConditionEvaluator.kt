/*
 * Returns true at the first sub-condition the matcher accepts; a null or empty list fails.
 */
package com.qualeren.sdk.internal.framework.triggers

class OrConditionEvaluator {

    fun matches(condition: ConditionOr, data: ConditionMatcher): Boolean {
        condition.conditions?.forEach { sub ->
            if (data.evaluate(sub)) {
                return true
            }
        }
        return false
    }

}
