package indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of page dots: [radius] in dp, the dot of the selected page in the selected colour, the
 * others in [unselectedColor], with one radius of space between dots.
 */
open class DotsIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var dynamicCount = false
    private var count = 0
    private var selectedPosition = 0
    private var selectedColor = 0

    /** Dot radius in dp. */
    var radius: Int = 4
        set(value) {
            field = value
            requestLayout()
        }

    var unselectedColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /** Whether the number of dots follows the pages shown (setCount) rather than a fixed value. */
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
        requestLayout()
        invalidate()
    }

    fun setSelected(position: Int) {
        selectedPosition = position
        invalidate()
    }

    fun onPageSelected(position: Int) = setSelected(position)

    private fun radiusPx(): Float = radius * resources.displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val r = radiusPx()
        val width = if (count > 0) (count * 2 * r + (count - 1) * r).toInt() else 0
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * r).toInt() + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = radiusPx()
        val cy = paddingTop + r
        for (i in 0 until count) {
            paint.color = if (i == selectedPosition) selectedColor else unselectedColor
            canvas.drawCircle(paddingLeft + r + i * 3 * r, cy, r, paint)
        }
    }
}
