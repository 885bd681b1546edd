/*
 * Returns false at the first sub-condition the matcher rejects, sending each one back through
 * evaluate; a null or empty list passes.
 */
package com.qualeren.sdk.internal.framework.triggers

internal class AndConditionEvaluator {

    fun matches(condition: ConditionAnd, data: ConditionMatcher): Boolean {
        condition.conditions?.forEach { sub ->
            if (!data.evaluate(sub)) {
                return false
            }
        }
        return true
    }

}
