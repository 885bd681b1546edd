/*
 * Dispatches each trigger condition to the evaluator for its type and hands it the input that type
 * needs: the keyboard context, the last location, the Android context, or nothing. And/Or
 * conditions call back into evaluate, so nested trees are walked depth first. Setting
 * keyboardContext or location fires the listener, so callers can re-run evaluation when inputs
 * change.
 */
package com.qualeren.sdk.internal.framework.triggers

import android.content.Context
import android.location.Location

import com.qualeren.sdk.KeyboardContext

class ConditionMatcher(private val context: Context) {

    private val andEvaluator = AndConditionEvaluator()
    private val orEvaluator = OrConditionEvaluator()

    private val contextEvaluator = ContextConditionEvaluator();
    private val packagesEvaluator = RequiredPackagesConditionEvaluator();
    private val versionEvaluator = MinAndroidVersionConditionEvaluator();
    private val locationEvaluator = LocationConditionEvaluator();

    /**
     * Called after every assignment to keyboardContext or location, even when the new value equals
     * the old one.
     */
    var listener: (() -> Unit)? = null;

    var keyboardContext: KeyboardContext = KeyboardContext.NONE
        set(value) {
            field = value
            notifyListener()
        }

    var location: Location? = null
        set(value) {
            field = value
            notifyListener()
        }

    /**
     * Any type without a branch here, such as ConditionNetwork, evaluates to false.
     */
    fun evaluate(condition: TriggerCondition): Boolean {
        return when (condition) {
            is ConditionAnd -> andEvaluator.matches(condition, this)
            is ConditionOr -> orEvaluator.matches(condition, this)
            is ConditionContext -> contextEvaluator.matches(condition, keyboardContext)
            is ConditionRequiredPackages -> packagesEvaluator.matches(condition, context)
            is ConditionMinAndroidVersion -> versionEvaluator.matches(condition, Unit)
            is ConditionLocation -> locationEvaluator.matches(condition, location)
            else -> false
        }
    }

    fun evaluateAll(conditions: Array<TriggerCondition>): Boolean {
        // Wraps the array in a ConditionAnd, so an empty array matches.
        val condition = ConditionAnd(conditions)
        return andEvaluator.matches(condition, this)
    }

    private fun notifyListener() {
        listener?.invoke()
    }

}
