/*
 * Shows a root view at once or fades it from transparent to opaque over 300 ms; show also stops a
 * running fade.
 */
package app.animation3

import android.animation.ObjectAnimator
import android.view.View

internal class FadeAnimator : BaseAnimator() {
    fun show(root: View) {
        cancel()
        root.alpha = 1f
    }

    fun fadeIn(root: View) {
        root.alpha = 0f

        ObjectAnimator.ofFloat(root, View.ALPHA, 0f, 1f)
            .apply {
                duration = 300
                start()
            }.also { animators.add(it) }
    }
}
