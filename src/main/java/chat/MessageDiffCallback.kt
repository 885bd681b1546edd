package chat

import androidx.recyclerview.widget.DiffUtil
import app.chat.ui.TextEntryState

class MessageDiffCallback : DiffUtil.ItemCallback<TextEntryState>() {

    /**
     * Both checks use full equality, so an edited item is treated as a removal plus an insertion,
     * not an update in place.
     */
    override fun areItemsTheSame(oldItem: TextEntryState, newItem: TextEntryState): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: TextEntryState, newItem: TextEntryState): Boolean {
        return oldItem == newItem
    }
}
