/*
 * Binds the separator row: colors come from the style provider on each bind, and only the
 * overlay's visibility follows the argument.
 */
package chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.KeyboardLayoutProvider
import app.ui.bindings.FrameLayoutBinding2
import app.ui.util.setBackgroundTint

/**
 * Row that separates topics; its overlay marks the topic currently pinned.
 */
internal class TopicViewHolder(
    private val binding: FrameLayoutBinding2,
    private val styles: KeyboardLayoutProvider,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(isPinned: Boolean) {
        binding.messageText.setTextColor(styles.buttonSpacing)
        binding.overlay.setBackgroundTint(styles.marginSmall)
        // This is set on every bind because a recycled row may still show a pinned overlay.
        binding.overlay.visibility = if (isPinned) View.VISIBLE else View.GONE
    }
}
