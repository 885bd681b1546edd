package com.qualeren.keyboard.inputmethod.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * The system's accessibility state, as the keyboard views need it. [init] is called once by the
 * input method service.
 */
class AccessibilityUtils private constructor() {

    private var accessibilityManager: AccessibilityManager? = null

    /**
     * True while a touch-exploration service (such as TalkBack) is on; false before [init].
     */
    fun isTouchExplorationEnabled(): Boolean {
        val manager = accessibilityManager ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    companion object {
        private val INSTANCE = AccessibilityUtils()

        @JvmStatic
        fun getInstance(): AccessibilityUtils = INSTANCE

        @JvmStatic
        fun init(context: Context) {
            INSTANCE.accessibilityManager =
                context.applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        }
    }
}
