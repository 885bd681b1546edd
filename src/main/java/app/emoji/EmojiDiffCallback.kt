/*
 * Tells DiffUtil that two entries are the same item when their emoji strings match, and that their
 * contents are unchanged when their variation lists are equal.
 */
package app.emoji

import androidx.recyclerview.widget.DiffUtil

internal class EmojiDiffCallback : DiffUtil.ItemCallback<EmojiItemState>() {
  override fun areItemsTheSame(oldItem: EmojiItemState, newItem: EmojiItemState): Boolean =
    isSameEmoji(oldItem, newItem)

  override fun areContentsTheSame(oldItem: EmojiItemState, newItem: EmojiItemState): Boolean =
    hasSameVariants(oldItem, newItem)

  fun isSameEmoji(oldItem: EmojiItemState, newItem: EmojiItemState) =
    oldItem.emoji == newItem.emoji

  fun hasSameVariants(oldItem: EmojiItemState, newItem: EmojiItemState) =
    oldItem.variations == newItem.variations
}
