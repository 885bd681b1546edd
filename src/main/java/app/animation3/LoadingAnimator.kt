/*
 * Runs endless loading effects: two views pulse between full and half opacity while an icon bobs
 * up and down, each reversing every 800 ms. All three animators are tracked, so cancel or release
 * stops them.
 */
package app.animation3

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.qualeren.sdk.internal.dpToPx

internal class LoadingAnimator : BaseAnimator() {
    fun startLoadingAnimation(loading: View, robotIndicator: View, robotIcon: View) {
        fun fade(animatedView: View) {
            ObjectAnimator.ofFloat(animatedView, View.ALPHA, 1f, 0.5f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                duration = 800
                start()
            }.also { animators.add(it) }
        }

        fade(loading)
        fade(robotIndicator)

        // The icon moves between 3dp above and 3dp below its resting position.
        val offset = 3.dpToPx().toFloat()
        ObjectAnimator.ofFloat(robotIcon, View.TRANSLATION_Y, -offset, offset).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 800
            start()
        }.also { animators.add(it) }
    }
}
