/*
 * Builds one quick-link cell as a vertical column centred horizontally, with a square icon above a
 * one-line label that is cut off with an ellipsis at its end. The adapter creates one cell per
 * row, and the view holder fills the label and image.
 */
package app.quicklinks

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qualeren.sdk.internal.dpToPx
import keyboard.quicklinks.iconPadding
import keyboard.quicklinks.iconSize
import keyboard.quicklinks.itemSpacing

internal class QuickLinksItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    val label = TextView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The LayoutParams are new, so the left, right and bottom margins passed back are
            // still zero; only the top margin changes, which puts item spacing between the icon
            // and the label.
            setMargins(
                /* left = */ leftMargin,
                /* top = */ context.itemSpacing,
                /* right = */ rightMargin,
                /* bottom = */ bottomMargin,
            )
        }

        // The size is given in pixels and is taken from the icon padding value.
        setTextSize(COMPLEX_UNIT_PX, context.iconPadding.toFloat())
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    val image = ImageView(context).apply {
        val iconSize = context.iconSize
        layoutParams = LayoutParams(
            /* w = */ iconSize,
            /* h = */ iconSize,
        )
    }

    init {
        orientation = VERTICAL
        setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
        // The cell is fixed at 40 dp wide, converted to pixels, and the label has to fit within
        // that width.
        layoutParams = LayoutParams(
            40.dpToPx(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        // The order in which the views are added puts the image above the label.
        addView(image)
        addView(label)
    }
}
