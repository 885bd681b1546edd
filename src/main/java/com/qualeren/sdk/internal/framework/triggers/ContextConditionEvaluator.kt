/*
 * Maps a condition's context type to a test on the current keyboard context.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.qualeren.sdk.KeyboardContext

internal class ContextConditionEvaluator {

    fun matches(condition: ConditionContext, data: KeyboardContext): Boolean {
        return when (condition.context) {
            ConditionContext.ContextType.BROWSER -> data == KeyboardContext.BROWSER
            ConditionContext.ContextType.MESSAGING -> data == KeyboardContext.MESSAGING
            // ANY matches every context except NONE and PASSWORD; other types fall through to
            // false.
            ConditionContext.ContextType.ANY -> (data != KeyboardContext.NONE) && (data != KeyboardContext.PASSWORD)
            else -> false
        }
    }

}
