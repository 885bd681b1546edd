/*
 * Shows a remote image over a placeholder. loadImage brings the placeholder to the front, by
 * default pulsing its alpha, while Glide loads the URI into a second image view stacked above it.
 * The RequestListener callbacks then either reveal the image or leave the placeholder still at
 * full opacity. The state field records what is showing, so that reattaching to a window resumes
 * the pulse only when it was running. An optional aspectRatio attribute, height divided by width,
 * lets onMeasure derive one dimension from the other.
 */
package com.qualeren.keyboard.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.core.content.res.ResourcesCompat
import app.resources.DrawableRes
import app.resources.ImageViewAttributes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

class PlaceholderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), RequestListener<Drawable> {

    /**
     * Of these values, only ANIMATED_PLACEHOLDER is ever checked, in onAttachedToWindow; NONE is
     * just the initial value.
     */
    private enum class DisplayState {
        NONE,
        IMAGE,
        PLACEHOLDER,
        ANIMATED_PLACEHOLDER,
    }

    private var state = DisplayState.NONE
    /**
     * -1 means no ratio, so onMeasure defers to FrameLayout; any other value is height divided by
     * width and lies in (0, 1].
     */
    private var aspectRatio = -1f

    /**
     * Fades the alpha from 1 down to 0.5 and back, 500 ms each way, until cancelled. The listener
     * reads placeholderView only while the animation runs, which is after construction, so it is
     * no problem that the field is declared later.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 0.5f).apply {
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 500
        addUpdateListener {
            // Updates alpha of the placeholder view during the animation
            placeholderView.alpha = it.animatedValue as Float
        }
    }

    private val placeholderView = ImageView(context).apply {
        scaleType = DEFAULT_SCALE_TYPE
    }
    private val imageView = ImageView(context).apply {
        scaleType = DEFAULT_SCALE_TYPE
    }

    /**
     * placeholderView is added first, so imageView is drawn on top of it in the FrameLayout.
     */
    init {
        addView(placeholderView)
        addView(imageView)

        // In the layout editor preview, the image view shows the placeholder drawable so the view
        // is not blank.
        if (isInEditMode) {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableRes.placeholder, context.theme))
        }

        // Index 0 matches the attribute's position in the one-element array, and a missing
        // attribute yields -1. An out-of-range value throws here, during inflation.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(ImageViewAttributes.aspectRatio), 0, 0)
        setAspectRatio(a.getFloat(0, -1f))
        a.recycle()
    }

    /** The image view the picture loads into. */
    val image: ImageView
        get() = imageView

    /**
     * The hidden view is made INVISIBLE rather than GONE, so both children keep taking part in
     * layout.
     */
    private fun setImageShown(shown: Boolean) {
        if (shown) {
            placeholderView.visibility = INVISIBLE
            imageView.visibility = VISIBLE
        } else {
            imageView.visibility = INVISIBLE
            placeholderView.visibility = VISIBLE
        }
    }

    /**
     * Accepts -1 or a value in (0, 1]; 0 or 1.5, for example, throws. requestLayout makes
     * onMeasure apply the new ratio.
     */
    private fun setAspectRatio(value: Float) {
        if (value != -1f && (value <= 0f || value > 1f)) {
            throw IllegalArgumentException()
        }
        aspectRatio = value
        requestLayout()
    }

    /**
     * A null or empty URI shows the placeholder without pulsing and makes no request. Otherwise
     * the placeholder pulses until Glide reports back to this view's listener methods. scaleType
     * is applied only to the image view.
     */
    fun loadImage(
        placeholderDrawable: Drawable,
        imageUri: String?,
        scaleType: ScaleType = DEFAULT_SCALE_TYPE,
    ) {
        if (imageUri == null || imageUri.isEmpty()) {
            // Cancelling leaves the alpha wherever the pulse stopped, so it is reset to full
            // opacity.
            animator.cancel()
            placeholderView.alpha = 1f

            state = DisplayState.PLACEHOLDER
            placeholderView.setImageDrawable(placeholderDrawable)
            setImageShown(false)
        } else {
            showPlaceholderDrawable(placeholderDrawable)

            Glide.with(context)
                .load(imageUri)
                .addListener(this)
                .into(imageView)

            imageView.scaleType = scaleType
        }
    }

    /**
     * Returning false lets Glide still set the drawable on imageView itself; this callback only
     * swaps visibility and stops the pulse.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        state = DisplayState.IMAGE
        setImageShown(true)
        animator.cancel()

        return false
    }

    /**
     * The placeholder stays visible, since loadImage already showed it; here it only stops pulsing
     * at full opacity. Returning false leaves Glide's own failure handling for the target in
     * place.
     */
    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        state = DisplayState.PLACEHOLDER
        placeholderView.alpha = 1f
        animator.cancel()

        return false
    }

    /**
     * Shows a drawable directly without Glide, bringing the image view to the front and stopping
     * any pulse.
     */
    fun showImageDrawable(drawable: Drawable, scaleType: ScaleType) {
        state = DisplayState.IMAGE
        setImageShown(true)
        imageView.setImageDrawable(drawable)
        imageView.scaleType = scaleType
        animator.cancel()
    }

    /**
     * An animator that is already running is not restarted, so repeated calls keep the current
     * phase.
     */
    fun showPlaceholderDrawable(drawable: Drawable, animated: Boolean = true) {
        state = if (animated) DisplayState.ANIMATED_PLACEHOLDER else DisplayState.PLACEHOLDER

        placeholderView.setImageDrawable(drawable)
        setImageShown(false)

        if (animated) {
            if (!animator.isRunning) {
                animator.start()
            }
        } else {
            animator.cancel()
            placeholderView.alpha = 1f
        }
    }

    /**
     * Resumes the pulse that onDetachedFromWindow cancelled, but only if the animated placeholder
     * was the last state shown.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (state == DisplayState.ANIMATED_PLACEHOLDER) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animator.cancel()
    }

    /**
     * With a ratio set, one size fixes the other and both are forced to EXACTLY. For example,
     * ratio 0.5 with width 400 gives height 200. A width of 0 makes the height the driver instead,
     * so height 200 gives width 400. Results are truncated by toInt.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio == -1f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        if (width == 0) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec((height / aspectRatio).toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((width * aspectRatio).toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    companion object {
        /**
         * FIT_XY stretches the drawable to fill the view, ignoring its own proportions.
         */
        private val DEFAULT_SCALE_TYPE = ScaleType.FIT_XY
    }
}
