/*
 * Shows more-keys panels over the IME's input view. onShowMoreKeysPanel first dismisses the panel
 * held in shownPanel, then moves the new panel's container into the nearest InputView ancestor.
 * onDismissMoreKeysPanel takes that container off again.
 */
package com.qualeren.keyboard.inputmethod.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.qualeren.keyboard.inputmethod.latin.InputView

/**
 * The IME's main keyboard view (R.id.keyboard_view in keyboard_input.xml).
 */
class MainKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KeyboardView(context, attrs, defStyleAttr) {

    /**
     * The panel whose container this view attached; null when none is shown.
     */
    private var shownPanel: MoreKeysPanel? = null

    /**
     * Lays the panel's container over the input view (the root of keyboard_input.xml), one panel
     * at a time.
     */
    fun onShowMoreKeysPanel(panel: MoreKeysPanel) {
        // Dismissing first means this view keeps at most one panel attached.
        onDismissMoreKeysPanel()
        // With no ViewGroup host the panel is not shown, and shownPanel stays null.
        val host = findInputView() ?: return
        val container = panel.getContainerView()
        (container.parent as? ViewGroup)?.removeView(container)
        // The container is detached from any old parent first, because addView throws for a view
        // that already has one.
        host.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        shownPanel = panel
    }

    fun onDismissMoreKeysPanel() {
        val panel = shownPanel ?: return
        // Cleared before the removal, so a second call returns at once.
        shownPanel = null
        val container = panel.getContainerView()
        (container.parent as? ViewGroup)?.removeView(container)
    }

    /**
     * Walks up the parents to the nearest InputView. Without one, it falls back to the root view
     * if that is a ViewGroup.
     */
    private fun findInputView(): ViewGroup? {
        var view = parent
        while (view != null) {
            if (view is InputView) return view
            view = view.parent
        }
        return rootView as? ViewGroup
    }
}
