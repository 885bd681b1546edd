/*
 * Passes when the device SDK level is at least the minimum; a null minimum always passes.
 */
package com.qualeren.sdk.internal.framework.triggers

import android.os.Build

internal class MinAndroidVersionConditionEvaluator {

    fun matches(condition: ConditionMinAndroidVersion, data: Unit): Boolean {
        return (condition.minAndroidVersion ?: 0) <= Build.VERSION.SDK_INT
    }

}
