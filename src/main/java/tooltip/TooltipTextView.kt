/*
 * Styles a tooltip bubble text view: white rounded-rectangle background with 6dp corners, 14dp
 * padding on all sides, black centered text and 8dp elevation, all applied in init.
 */
package tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.qualeren.sdk.internal.dpToPx

class TooltipTextView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        applyBubbleBackground()
        val pad = 14.dpToPx()
        setPadding(pad, pad, pad, pad)
        setTextColor(Color.BLACK)
        // Same 8dp elevation as the arrow created in TooltipLayout.
        elevation = 8.dpToPx().toFloat()
        gravity = Gravity.CENTER
    }

    private fun applyBubbleBackground() {
        val radius = 6.dpToPx().toFloat()
        // RoundRectShape takes an 8-element array: [rx_tl, ry_tl, rx_tr, ry_tr, rx_br, ry_br, rx_bl, ry_bl].
        // Uniform 6dp corners.
        val radii = FloatArray(8) { radius }
        // Null inset and inner radii make a solid rounded rectangle with no hole.
        val shape = ShapeDrawable(RoundRectShape(radii, null, null))
        shape.paint.color = Color.WHITE
        background = shape
    }
}
