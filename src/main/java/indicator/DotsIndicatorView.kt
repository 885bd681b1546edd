package indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Row of page dots: [setCount] dots of [radius] dp, the selected one in the selected colour, the
 * others in [unselectedColor].
 */
open class DotsIndicatorView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    private var count = 0
    private var selection = 0
    private var selectedColor = 0
    private var dynamicCount = false

    /** Dot radius in dp. */
    var radius: Int = 6
        set(value) {
            field = value
            requestLayout()
        }

    var unselectedColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * With a dynamic count, a selection beyond the dots grows the count to include it.
     */
    fun setDynamicCount(dynamicCount: Boolean) {
        this.dynamicCount = dynamicCount
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun getSelectedColor(): Int = selectedColor

    fun setCount(count: Int) {
        this.count = count
        selection = selection.coerceIn(0, maxOf(count - 1, 0))
        requestLayout()
        invalidate()
    }

    fun setSelected(position: Int) {
        if (dynamicCount && position >= count) setCount(position + 1)
        selection = position.coerceIn(0, maxOf(count - 1, 0))
        invalidate()
    }

    fun onPageSelected(position: Int) {
        setSelected(position)
    }

    private val radiusPx: Float get() = radius * density

    // The gap between two dots equals one radius.
    private val stepPx: Float get() = radiusPx * 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count == 0) 0 else (count * 2 * radiusPx + (count - 1) * radiusPx).toInt()
        val height = (2 * radiusPx).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        val contentWidth = count * 2 * radiusPx + (count - 1) * radiusPx
        val startX = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2f + radiusPx
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            paint.color = if (i == selection) selectedColor else unselectedColor
            canvas.drawCircle(startX + i * stepPx, centerY, radiusPx, paint)
        }
    }
}
