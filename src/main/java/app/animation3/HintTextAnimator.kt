/*
 * Cycles search hints inside a card whose text background grows from a 10dp stub to its laid-out
 * width, pauses, shrinks back and pauses again, and the next hint is set after each shrink.
 * bindHint waits until the background is laid out, then animateTextBlock detaches the background's
 * end constraint, fixes the widths and starts an endless width animation. showHint cancels that
 * and reattaches the end to the user indicator. Each new hint is also passed to onHintChanged.
 */
package app.animation3

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import com.qualeren.sdk.internal.dpToPx
import resources.SearchView

/**
 * Manages hint text with cycling.
 * Pauses animation between display updates.
 */
internal class HintTextAnimator(private val onHintChanged: (String) -> Unit) : BaseAnimator() {
    private companion object {
        /**
         * These are string resource ids read with getString; setNextHintText walks them in order
         * and wraps.
         */
        val hints =
            listOf(
                SearchView.hint1,
                SearchView.hint2,
                SearchView.hint3,
                SearchView.hint4,
                SearchView.hint5,
                SearchView.hint6,
                SearchView.hint7,
                SearchView.hint8,
                SearchView.hint9,
                SearchView.hint10,
                SearchView.hint11,
                SearchView.hint12,
                SearchView.hint13,
                SearchView.hint14,
            )
    }

    fun showHint(root: ConstraintLayout, textBackground: View, userIndicator: View) {
        cancel()
        root.visibility = View.VISIBLE

        // attach the end of the hint background to the start of the user indicator
        root.editConstraints { connect(textBackground.id, ConstraintSet.END, userIndicator.id, ConstraintSet.START) }
    }

    fun bindHint(root: ConstraintLayout, textBackground: View, text: TextView) {
        // hide the card until the animation is set up
        root.visibility = View.INVISIBLE

        // The full width is read from textBackground.width, so it must already be measured;
        // otherwise the setup waits for one layout pass.
        if (!ViewCompat.isLaidOut(textBackground) || textBackground.isLayoutRequested) {
            textBackground.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener is removed at once so the animation is set up only on the
                        // first layout change.
                        v.removeOnLayoutChangeListener(this)
                        animateTextBlock(root, textBackground, text)
                    }
                },
            )
        } else {
            animateTextBlock(root, textBackground, text)
        }
    }

    private fun animateTextBlock(rootCL: ConstraintLayout, textBackground: View, text: TextView) {
        val endWidth = 10.dpToPx()
        // This is the laid-out width, the width the animation grows to.
        val startWidth = textBackground.width

        // detach the end of the background before animating its width
        rootCL.editConstraints { clear(textBackground.id, ConstraintSet.END) }

        // The background starts collapsed at 10dp and the animation grows it from there.
        textBackground.updateLayoutParams { width = endWidth }
        // keep the text at its current width
        text.updateLayoutParams { width = text.width }

        // Index of the hint shown next; with 14 hints it goes 0, 1, …, 13, then back to 0.
        var hintIndex = 0
        fun setNextHintText() {
            val currentIndex = hintIndex
            hintIndex++
            if (hintIndex > hints.lastIndex) {
                hintIndex = 0
            }
            val hintText = rootCL.context.getString(hints[currentIndex])
            onHintChanged(hintText)
            text.text = hintText
        }

        // The first hint is set while the card is still invisible, before any animation frame.
        setNextHintText()

        // The card is shown only now, after the widths and the first hint are in place.
        rootCL.visibility = View.VISIBLE
        // animate width change of the search bg and switch to next hint
        animateWidth(textBackground, endWidth, startWidth, ::setNextHintText)
    }

    /**
     * Copies the layout's current constraints, applies block to the copy and writes the result
     * back, so only the edited connections change.
     */
    private fun ConstraintLayout.editConstraints(block: ConstraintSet.() -> Unit) {
        ConstraintSet()
            .apply {
                clone(this@editConstraints)
                block()
            }.applyTo(this)
    }

    /**
     * Called with the collapsed width as startWidth and the full width as endWidth. With a full
     * width of 300 px: after 200 ms the background grows to 300 over 1500 ms, holds 1500 ms,
     * shrinks back over 1500 ms, holds 1500 ms, and repeats.
     */
    private fun animateWidth(textBackground: View, startWidth: Int, endWidth: Int, onEnd: () -> Unit) {
        val startInitialDelay = 200L
        val duration = 1500L
        val pauseDuration = 1500L
        ValueAnimator.ofInt(startWidth, endWidth)
            .apply {
                this.duration = duration
                startDelay = startInitialDelay
                repeatCount = ValueAnimator.INFINITE

                addUpdateListener { valueAnimator -> updateWidth(textBackground, valueAnimator) }
                // add a pause each time hint change animation finished
                resumeAfterDelay(pauseDuration)

                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit

                        override fun onAnimationEnd(animation: Animator) = Unit

                        override fun onAnimationCancel(animation: Animator) = Unit

                        override fun onAnimationRepeat(animation: Animator) {
                            // Only a repeat seen at the collapsed width advances the hint; one at
                            // the full width leaves the text as is.
                            if ((animatedValue as Int) == startWidth) {
                                onEnd()
                            }
                        }
                    },
                )
                start()
            }.also { animators.add(it) }
    }

    /**
     * Each frame sets the layout width, which requests a new layout of the background.
     */
    private fun updateWidth(textBackground: View, animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        textBackground.updateLayoutParams { width = value }
    }
}
