/*
 * Image view for a toolbar button that can paint a tab-shaped pressed background behind its icon
 * and a notification dot at the icon's right edge. Setting hasNotification or styles triggers a
 * redraw, and the pressed color is read from getPressedBackgroundColor on every draw. onDraw
 * paints the background only while the view is activated, then the icon through the superclass,
 * then the dot, so the icon always sits above the background.
 */
package com.qualeren.keyboard.framework.toolbar.internal

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import app.keyboard.utils.AppLog

import app.resources.DimenResources

import app.keyboard.ui.KeyboardBackgroundDrawables

internal class ButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    var hasNotification = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Called on each activated draw, so a caller can swap it to change the pressed color without
     * subclassing.
     */
    var getPressedBackgroundColor: () -> Int = DefaultPressedBackgroundColor
    var styles: KeyboardBackgroundDrawables? = null
        set(value) {
            field = value
            invalidate()
        }

    init {
        // A software layer gives the view its own bitmap, so the CLEAR-mode paints below erase
        // only this view's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    private val notificationPaint = Paint().apply { isAntiAlias = true }
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }
    /**
     * Like clearPaint, this erases pixels; it cuts a ring around the notification dot.
     */
    private val dstPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }
    private val fillPaint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        if (isActivated) {
            with(path) {
                fillPaint.color = getPressedBackgroundColor()
                reset()
                val templateSpacing = resources.getDimension(DimenResources.pressedBackgroundTopInset)
                // Corner radius. For example, a height of 48 and an inset of 8 give t = 10.
                val t = (height - templateSpacing) * 0.25f
                // Order matters: this bottom strip is painted first and then its two ends are
                // erased, which leaves concave curves where the tab meets the bottom edge. Erasing
                // first would let the strip cover those curves.
                canvas.drawRect(0f, height - t, width.toFloat(), height.toFloat(), fillPaint)
                canvas.drawRoundRect(-t, 0f, t, height.toFloat(), t, t, clearPaint)
                canvas.drawRoundRect(
                    width - t,
                    0f,
                    width + t,
                    height.toFloat(),
                    t,
                    t,
                    clearPaint
                )
                // The tab body, inset by t on both sides so it fits between the two erased ends.
                canvas.drawRoundRect(
                    t,
                    templateSpacing,
                    width - t,
                    height.toFloat(),
                    t,
                    t,
                    fillPaint
                )
            }
        }
        super.onDraw(canvas);
        // The dot is drawn while the button is enabled or activated, so a disabled, inactive
        // button hides it.
        if (hasNotification && (isActivated || isEnabled)) {
            canvas.run {
                val r: Resources = context.resources
                val circleInnerRadius = r.getDimension(DimenResources.notificationDotRadius)
                val circleOuterRadius = r.getDimension(DimenResources.notificationDotOuterRadius)
                val cX = drawable?.let {
                    // Right edge of the icon when it is centred: width 48 and intrinsic width 24
                    // give 36. With no drawable, the dot sits at x = 0.
                    val drawableCenterX = (width + it.intrinsicWidth) / 2f
                    drawableCenterX
                } ?: 0f
                val cY = r.getDimension(DimenResources.notificationDotCenterY)

                AppLog.debug("styles = ${styles}")
                notificationPaint.color = styles?.shadowColor ?: Color.YELLOW

                // Clears a wider circle first so a transparent ring separates the dot from the
                // icon beneath.
                drawCircle(cX, cY, circleOuterRadius, dstPaint)
                drawCircle(cX, cY, circleInnerRadius, notificationPaint)
            }
        }
    }

}
