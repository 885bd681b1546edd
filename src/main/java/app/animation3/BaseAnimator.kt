/*
 * Base for the view animators: subclasses add each animator they start to a shared list, and
 * cancel, also reached through release, stops them along with any pending delayed resumes. Those
 * resumes run as coroutines on the main looper.
 */
package app.animation3

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import app.keyboard.utils.CoroutineLauncher
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay

internal abstract class BaseAnimator : Releasable {
    private val mainDispatcher = Handler(Looper.getMainLooper()).asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failed resume from cancelling the others; cancel only cancels
     * children, so the scope stays usable after cancel.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

    protected val animators: MutableList<Animator> = ArrayList()

    override fun release() = cancel()

    fun cancel() {
        // Pending resumes are cancelled first so none restarts an animator that is cancelled
        // below.
        scope.coroutineContext.cancelChildren()

        animators.forEach { animator ->
            animator.removeAllListeners()
            animator.cancel()
        }
        animators.clear()
    }

    fun ValueAnimator.resumeAfterDelay(delay: Long) {
        repeatMode = ValueAnimator.REVERSE
        addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit

                // Each repeat pauses the animator and resumes it after delay ms, so a REVERSE
                // animation holds at either end; the caller must still add the animator to
                // animators for cancel to stop it.
                override fun onAnimationRepeat(animation: Animator) {
                    animation.pause()

                    with(CoroutineLauncher) {
                        scope.launch {
                            delay(delay)
                            animation.resume()
                        }
                    }
                }
            },
        )
    }
}
