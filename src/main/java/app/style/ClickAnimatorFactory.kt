package app.style

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Builds the short press feedback of a grid cell: the view shrinks a little and springs back.
 */
class ClickAnimatorFactory {

    fun create(view: View): Animator {
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, PRESSED_SCALE, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, PRESSED_SCALE, 1f)
        return AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = DURATION_MS
        }
    }

    private companion object {
        const val PRESSED_SCALE = 0.8f
        const val DURATION_MS = 150L
    }
}
