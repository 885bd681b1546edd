package tooltip

import android.content.Context
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.keyboard.utils.AppLog
import app.keyboard.utils.TagLogger
import app.resources.ThemeRes

object TooltipFactory {
    private val logger = AppLog.tagged("tooltip")
    val tooltipLogger: TagLogger get() = logger

    /**
     * Constructs a tooltip view ready to be added to any [android.view.ViewGroup].
     *
     * @param context    Context used to create the views.
     * @param stringRes  String resource used as the tooltip content.
     * @param dismiss    Callback invoked when the user taps outside the bubble.
     * @param anchor     anchor configuration for the tooltip. Defaults to [TooltipAnchor.BottomCenter].
     */
    fun createTooltip(
        context: Context,
        stringRes: Int,
        dismiss: () -> Unit,
        anchor: TooltipAnchor = TooltipAnchor.BottomCenter,
    ): View {
        // The string is resolved with the caller's context, not with the tooltip theme below.
        val text = context.getString(stringRes)

        return buildTooltipView(
            context = context,
            text = text,
            dismiss = dismiss,
            tooltipAnchor = anchor
        )
    }

    private fun buildTooltipView(
        context: Context,
        text: String,
        dismiss: () -> Unit,
        tooltipAnchor: TooltipAnchor,
    ): View {
        val container = TooltipLayout(context).apply {
            this.dismiss = dismiss
        }
        // Only the text view is themed. The container keeps the caller's context.
        val originalContext = ContextThemeWrapper(context, ThemeRes.keyboard_tooltip)
        val textView = TooltipTextView(originalContext).apply {
            this.text = text
        }
        // The bubble is added before returning. For a view anchor, final placement may wait for a
        // later layout pass, so the returned view can be shown unpositioned first.
        container.showTooltip(textView, tooltipAnchor)
        return container
    }
}
