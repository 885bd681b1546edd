/*
 * Shows the placeholder row for a robot reply that is still loading: empty, non-selectable text,
 * the robot icon and indicator, and the loading view animated by LoadingAnimator. showRobotState
 * resets every shared view on each bind and then starts the animation; release() cancels it when
 * the adapter recycles the holder.
 */
package chat

import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.animation3.LoadingAnimator
import app.animation3.Releasable
import app.chat.ui.KeyboardLayoutProvider
import app.ui.bindings.ConstraintLayoutBinding
import app.ui.util.setBackgroundTint

internal class RobotViewHolder(
    private val binding: ConstraintLayoutBinding,
    private val styles: KeyboardLayoutProvider,
    private val animator: LoadingAnimator
) : RecyclerView.ViewHolder(binding.root), Releasable {

    private fun applyLoadingAnimation(binding: ConstraintLayoutBinding) {
        animator.startLoadingAnimation(
            binding.loading,
            binding.robotIndicator,
            binding.robotIcon
        )
    }

    /**
     * Binds the loading state of a robot message.
     */
    fun showRobotState() {
        // The text is cleared and made non-selectable, so the placeholder shows nothing that could
        // be selected.
        binding.text.text = ""
        binding.text.visibility = View.INVISIBLE
        binding.text.setTextIsSelectable(false)

        binding.robotIcon.visibility = View.VISIBLE
        binding.robotIcon.setColorFilter(styles.keyboardSpacing)

        binding.robotIndicator.visibility = View.VISIBLE
        binding.robotIndicator.setColorFilter(styles.marginSmall, PorterDuff.Mode.SRC_IN)
        // Alpha is set back to 1 before the animation starts, so each bind begins from fully
        // visible views.
        binding.robotIndicator.alpha = 1f

        binding.loading.setBackgroundTint(styles.marginSmall)
        binding.loading.alpha = 1f
        binding.loading.visibility = View.VISIBLE
        binding.loading.setColorFilter(styles.paddingLarge)

        binding.userIndicator.visibility = View.GONE
        binding.actions.visibility = View.GONE

        applyLoadingAnimation(binding)
    }

    override fun release() {
        animator.cancel()
    }
}
