package com.qualeren.keyboard.inputmethod.keyboard

import android.view.View

/**
 * A panel shown over the keyboard on a long press or swipe (such as the more-suggestions panel).
 */
interface MoreKeysPanel {

    /**
     * The host that puts a panel on screen and takes it off.
     */
    interface Controller {
        fun onShowMoreKeysPanel(panel: MoreKeysPanel)

        fun onDismissMoreKeysPanel()

        fun onDismissMoreSuggestions()
    }

    /** The view that is added to the window to show this panel. */
    fun getContainerView(): View

    fun dismissMoreKeysPanel()

    fun isShowingInParent(): Boolean

    /** Converts an x of the view that opened the panel to the panel's own coordinates. */
    fun translateX(x: Int): Int

    /** Converts a y of the view that opened the panel to the panel's own coordinates. */
    fun translateY(y: Int): Int
}
