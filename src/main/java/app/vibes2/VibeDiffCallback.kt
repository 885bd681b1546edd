/*
 * Compares vibe items by equality for both identity and content, so any changed field makes
 * DiffUtil treat the item as a different one.
 */
package app.vibes2

import androidx.recyclerview.widget.DiffUtil
import app.vibes.VibeItem as VibeView

class VibeDiffCallback : DiffUtil.ItemCallback<VibeView>() {
    override fun areItemsTheSame(oldItem: VibeView, newItem: VibeView) = oldItem == newItem
    override fun areContentsTheSame(oldItem: VibeView, newItem: VibeView) = oldItem == newItem
}
