/*
 * Flashes a copy overlay: it fades in, holds, then fades out; hide stops that and leaves the
 * overlay transparent.
 */
package app.animation3

import android.animation.ObjectAnimator
import android.view.View

internal class CopyOverlayAnimator : BaseAnimator() {
    fun hide(copyOverlay: View) {
        cancel()
        copyOverlay.alpha = 0f
    }

    fun fadeInOverlay(copyOverlay: View) {
        copyOverlay.alpha = 0f

        val anim =
            ObjectAnimator.ofFloat(copyOverlay, View.ALPHA, 0f, 1f).apply {
                duration = 500
                // One REVERSE repeat gives 500 ms in, a 2000 ms hold at full alpha, then 500 ms
                // out.
                repeatCount = 1
            }
        anim.resumeAfterDelay(2000L)
        anim.start()
        animators.add(anim)
    }
}
