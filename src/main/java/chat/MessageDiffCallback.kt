/*
 * Tells DiffUtil that two ChatItems are the same item, and that their contents match, only when
 * they are equal.
 */
package chat

import androidx.recyclerview.widget.DiffUtil
import app.chat.ui.ChatItem

class MessageDiffCallback : DiffUtil.ItemCallback<ChatItem>() {

    override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean {
        return oldItem == newItem
    }
}
