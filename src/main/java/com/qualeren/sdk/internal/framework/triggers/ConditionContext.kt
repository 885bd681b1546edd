package com.qualeren.sdk.internal.framework.triggers

import nt.g_2
import nt.i_2

@i_2(generateAdapter = true)
internal data class ConditionContext(
    @g_2(name = "context") val context: ContextType?
): TriggerCondition {
    /**
     * Missing or null "context" gives a null ContextType, not ANY.
     */
    enum class ContextType {
        BROWSER, MESSAGING, ANY
    }
}
