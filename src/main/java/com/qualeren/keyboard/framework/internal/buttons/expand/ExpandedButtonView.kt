package com.qualeren.keyboard.framework.internal.buttons.expand

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withTranslation
import app.di.AppContainer
import expand.ExpandButtonStyles
import resources.R

/**
 * Draws a background box with the tinted icon centred in it, the title below the box, and an
 * optional badge on the box's top-right corner.
 */
class ExpandedButtonView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    /** Expand button styles. */
    private val theme: ExpandButtonStyles =
        AppContainer.instance.expandButtonStyles()

    /** Paint for button title. */
    private val titlePaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        color = theme.iconSize
        textSize = resources.getDimension(R.dimen.title_text_size)
    }

    /** Button width and height. */
    private val iconWidth: Float = resources.getDimension(R.dimen.icon_width)
    private val iconHeight: Float = resources.getDimension(R.dimen.icon_height)

    /** Top offset of the icon, read from resources. */
    private val iconTopOffset: Float =
        resources.getDimension(R.dimen.icon_top_offset)

    private val badgeRadius: Float = resources.getDimension(R.dimen.badge_radius)

    private val titleSpacing: Float = resources.getDimension(R.dimen.title_spacing)

    /** Clear paint of the notification bubble. */
    private val clearPaint: Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }

    /** Paint for the notification badge. */
    private val badgePaint: Paint = Paint().apply {
        color = theme.cornerRadius
        isAntiAlias = true
    }

    /** Background View Drawable for the button. */
    private val backgroundDrawable: Drawable = theme.expandDrawable

    // Initialize the view
    init {
        // Drawing into a software layer lets the CLEAR circle in onDraw erase this view's own
        // pixels to transparent rather than painting an opaque hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /** The icon of the view, tinted whenever it is set. */
    var icon: Drawable? = null
        set(value) {
            field = tintIcon(value)
            invalidate()
        }


    /** Method to set the title for the view. */
    var title: String? = null
        set(value) {
            field = value
            invalidate()
        }


    /** Method to configure notification status for the view. */
    var hasNotifications = false
        set(value) {
            field = value
            invalidate()
        }


    /** Setting it re-applies the icon tint. */
    var useTint: Boolean = false
        set(value) {
            field = value
            applyTint()
        }

    /**
     * Re-applies the tint to the current icon.
     */
    private fun applyTint() {
        // Assigning icon to itself runs its setter, which re-tints and invalidates.
        icon = icon
    }


    /**
     * Mutates [drawable], tints it with the theme color and dims it when the view is disabled.
     */
    private fun tintIcon(drawable: Drawable?): Drawable? {
        // mutate() keeps the tint and alpha from reaching other drawables that share the same
        // state.
        val wrappedDrawable = drawable?.mutate() ?: return null
        wrappedDrawable.setTint(theme.strokeWidth)
        // A disabled view shows the icon at about half opacity.
        wrappedDrawable.alpha = if (isEnabled) 255 else 127
        return wrappedDrawable
    }

    /** Method to configure drawing of the view. */
    override fun onDraw(canvas: Canvas) {

        // Example: width 100 and iconWidth 60 give iconX 20.
        val iconX = (measuredWidth - iconWidth) / 2f
        val iconY = iconTopOffset
        val titleX = measuredWidth / 2f
        val titleY = iconTopOffset + iconHeight + titleSpacing

        canvas.withTranslation(titleX, titleY) { titleLayout()?.draw(this) }

        canvas.withTranslation(iconX, iconY) {

            // Draw background drawable
            backgroundDrawable.setBounds(0, 0, iconWidth.toInt(), iconHeight.toInt())
            backgroundDrawable.draw(this)


            // Draw icon
            icon?.let { draw ->
                val left = ((iconWidth - draw.intrinsicWidth) / 2f).toInt()
                val top = ((iconHeight - draw.intrinsicHeight) / 2f).toInt()
                val right = ((iconWidth + draw.intrinsicWidth) / 2f).toInt()
                val bottom = ((iconHeight + draw.intrinsicHeight) / 2f).toInt()

                draw.setBounds(left, top, right, bottom)
                draw.draw(this)
            }

            // Draw badge if necessary
            if (hasNotifications) {
                // Erases a disc of radius iconTopOffset at the box's top-right corner. The smaller
                // badge then sits inside a transparent ring when iconTopOffset exceeds
                // badgeRadius.
                drawCircle(iconWidth, 0f, iconTopOffset, clearPaint)
                drawCircle(iconWidth, 0f, badgeRadius, badgePaint)
            }
        }
    }

    /**
     * Builds the title layout for the current measured width.
     */
    private fun titleLayout(): StaticLayout? {
        // Returns null when there is no title. A new layout is built on every call from onMeasure
        // and onDraw.
        return title?.let { title ->

            // Create a StaticLayout to layout the title text.
            val layout = StaticLayout.Builder
                .obtain(title, 0, title.length, titlePaint, measuredWidth)
                .build()

            layout
        }
    }

    /** Method to set configuration of the view to measure the dimension of the view. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: offset 8, icon 48, spacing 4 and title 20 give height 80. The width is kept
        // from super.onMeasure.
        val titleHeight: Float = iconTopOffset + iconHeight + titleSpacing + (titleLayout()?.height ?: 0).toFloat()
        setMeasuredDimension(
            measuredWidth,
            titleHeight.toInt()
        )
    }

    /**
     * Method to enabled button and tint
     * @param enabled : Specify the boolean value
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Re-tints so the icon alpha follows the new enabled state.
        applyTint()
    }
}
