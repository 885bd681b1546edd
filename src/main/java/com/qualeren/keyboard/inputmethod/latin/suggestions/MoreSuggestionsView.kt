package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.di.AppContainer
import com.qualeren.keyboard.inputmethod.keyboard.Key
import com.qualeren.keyboard.inputmethod.keyboard.MoreKeysPanel
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo

/**
 * The more-suggestions panel: draws the words of a [MoreSuggestions] layout and reports the one
 * the finger is lifted on. It is shown over the keyboard through a [MoreKeysPanel.Controller].
 */
class MoreSuggestionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), MoreKeysPanel {

    interface MoreSuggestionsListener {
        fun onSuggestionPicked(info: SuggestedWordInfo)

        fun onDismiss()
    }

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
    }

    private val pressedPaint = Paint()

    private var keyboard: MoreSuggestions? = null
    private var controller: MoreKeysPanel.Controller? = null
    private var listener: MoreSuggestionsListener? = null
    private var pressedKey: Key? = null
    private var isInModalMode = false
    private var originX = 0
    private var originY = 0

    /** Row height when the parent keyboard has no keys to take it from. */
    fun defaultRowHeight(): Int = (paint.textSize * 2.5f).toInt()

    /**
     * Shows [keyboard]'s words in the current theme's colours.
     */
    fun setKeyboard(keyboard: MoreSuggestions) {
        this.keyboard = keyboard
        val drawables = AppContainer.instance.backgroundDrawables()
        paint.color = drawables.keyTextColor
        pressedPaint.color = drawables.keyPressedColor
        pressedKey = null
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val keyboard = keyboard
        if (keyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        setMeasuredDimension(
            keyboard.width + paddingLeft + paddingRight,
            keyboard.height + paddingTop + paddingBottom,
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val keyboard = keyboard ?: return
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        val textOffset = (paint.descent() + paint.ascent()) / 2
        for (key in keyboard.keys) {
            if (key === pressedKey) canvas.drawRect(key.bounds, pressedPaint)
            val word = keyboard.suggestedWords.getInfo(key.code).word
            canvas.drawText(word, key.bounds.exactCenterX(), key.bounds.exactCenterY() - textOffset, paint)
        }
        canvas.restore()
    }

    /**
     * Positions the panel centred on [pointX] with its bottom at [pointY], both in [parentView]'s
     * coordinates, and asks [controller] to show it.
     */
    fun showMoreKeysPanel(
        parentView: View,
        controller: MoreKeysPanel.Controller,
        pointX: Int,
        pointY: Int,
        listener: MoreSuggestionsListener,
    ) {
        this.controller = controller
        this.listener = listener
        isInModalMode = false
        val container = getContainerView()
        val x = (pointX - container.measuredWidth / 2)
            .coerceAtMost(parentView.width - container.measuredWidth)
            .coerceAtLeast(0)
        val y = pointY - container.measuredHeight + container.paddingBottom
        controller.onShowMoreKeysPanel(this)

        val parentLocation = IntArray(2)
        parentView.getLocationInWindow(parentLocation)
        val hostLocation = IntArray(2)
        (container.parent as? View)?.getLocationInWindow(hostLocation)
        // Kept inside the host, which is as tall as the input view.
        val hostY = (parentLocation[1] + y - hostLocation[1]).coerceAtLeast(0)
        container.x = (parentLocation[0] + x - hostLocation[0]).toFloat()
        container.y = hostY.toFloat()
        // This view's origin in the parent view's coordinates; it is the container's only child,
        // inside its padding (the container is not laid out yet, so left and top are not set).
        originX = x + container.paddingLeft
        originY = hostY + hostLocation[1] - parentLocation[1] + container.paddingTop
    }

    override fun getContainerView(): View = parent as? View ?: this

    override fun dismissMoreKeysPanel() {
        if (!isShowingInParent()) return
        pressedKey = null
        controller?.onDismissMoreKeysPanel()
        controller = null
        listener = null
    }

    override fun isShowingInParent(): Boolean = getContainerView().parent != null

    fun isInModalMode(): Boolean = isInModalMode

    /**
     * After a tap that did not slide into the panel, the panel stays open and takes touches of its
     * own.
     */
    fun setModalMode() {
        isInModalMode = true
    }

    override fun translateX(x: Int): Int = x - originX

    override fun translateY(y: Int): Int = y - originY

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt() - paddingLeft
        val y = event.y.toInt() - paddingTop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> press(keyAt(x, y))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                press(null)
                pick(keyAt(x, y))
            }
            MotionEvent.ACTION_CANCEL -> press(null)
        }
        return true
    }

    /**
     * With touch exploration on, hovering moves the highlight and leaving the panel by lifting the
     * finger picks the highlighted word.
     */
    override fun onHoverEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt() - paddingLeft
        val y = event.y.toInt() - paddingTop
        when (event.actionMasked) {
            MotionEvent.ACTION_HOVER_ENTER, MotionEvent.ACTION_HOVER_MOVE -> press(keyAt(x, y))
            MotionEvent.ACTION_HOVER_EXIT -> {
                val key = pressedKey
                press(null)
                pick(key)
            }
        }
        return true
    }

    private fun keyAt(x: Int, y: Int): Key? = keyboard?.keys?.firstOrNull { it.bounds.contains(x, y) }

    private fun press(key: Key?) {
        if (pressedKey !== key) {
            pressedKey = key
            invalidate()
        }
    }

    private fun pick(key: Key?) {
        val keyboard = keyboard ?: return
        if (key == null) {
            // A lift outside every word closes the panel unless it is waiting for a tap.
            if (!isInModalMode) listener?.onDismiss()
            return
        }
        listener?.onSuggestionPicked(keyboard.suggestedWords.getInfo(key.code))
    }
}
