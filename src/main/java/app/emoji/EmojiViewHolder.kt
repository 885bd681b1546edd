/*
 * Binds one EmojiItemState to an EmojiView in the RecyclerView grid, forwarding taps and, for
 * emojis with variants, long presses, each playing the holder's click animation.
 */
package app.emoji

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.style.ClickAnimatorFactory

internal class EmojiViewHolder(
	private val view: EmojiView,
	onEmojiClickedAnimator: ClickAnimatorFactory,
	private val onEmojiClicked: (EmojiItemState) -> Unit,
	private val onLongClicked: (View, EmojiItemState) -> Unit,
) : RecyclerView.ViewHolder(view) {
	/**
	 * Created once per holder and restarted on every tap or long press.
	 */
	val clickAnimator: Animator = onEmojiClickedAnimator.create(view)

	fun bind(emoji: EmojiItemState) {
		view.setEmoji(emoji.emoji)
		val hasVariants = emoji.variations.isNotEmpty()
		view.setHasVariants(hasVariants)
		when {
			hasVariants -> {
				view.setOnLongClickListener {
					clickAnimator.start()
					onLongClicked(itemView, emoji)
					true
				}
			}

			else -> {
				// Cleared so a recycled holder does not keep a previous emoji's long press.
				view.setOnLongClickListener(null)
			}
		}
		view.setOnClickListener {
			clickAnimator.start()
			onEmojiClicked(emoji)
		}
	}
}
