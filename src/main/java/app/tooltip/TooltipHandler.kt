package app.tooltip

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.keyboard.ActionButton
import app.resources.R
import com.qualeren.keyboard.framework.ToolbarButtonTooltipHandler

/**
 * Shows one tooltip at a time below a toolbar button of [view]'s window, with the button's label.
 */
class TooltipHandler(private val view: View) {
    private var popup: PopupWindow? = null

    fun show(anchor: View, button: ToolbarButtonTooltipHandler) {
        dismiss()
        // A button without a label has nothing to say, so no tooltip is shown.
        val text = (button as? ActionButton)?.label ?: return
        val label = TextView(ContextThemeWrapper(view.context, R.style.KeyboardTooltip)).apply {
            this.text = text
        }
        popup = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .also { it.showAsDropDown(anchor) }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
