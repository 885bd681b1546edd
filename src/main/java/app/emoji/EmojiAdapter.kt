/*
 * Shows emoji items in a RecyclerView list and diffs updates with EmojiDiffCallback. Each cell is
 * an EmojiView sized square from the context's top-padding value, with the theme's borderless
 * selectable background. Binding sets the glyph, records whether variants exist and wires the
 * click callbacks, adding a long-click only for emojis with variants. New lists arrive through
 * submitEmojis, and applySkinTone resubmits the current list with each emoji swapped for its
 * matching tone variant.
 */
package app.emoji

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.camera.mode.getTopPadding
import com.qualeren.sdk.emoji.domain.EmojiSkinTone

internal class EmojiAdapter(
  private val onEmojiClicked: (EmojiItemState) -> Unit,
  private val onEmojiLongClicked: (View, EmojiItemState) -> Unit
) : ListAdapter<EmojiItemState, EmojiAdapter.EmojiViewHolder>(EmojiDiffCallback()) {
  private fun setSelectableBackground(view: View) {
    val typedValue = TypedValue()
    // Passing true for resolveRefs puts the final drawable resource id in resourceId rather than
    // an unresolved attribute reference.
    view.context.theme.resolveAttribute(
      android.R.attr.selectableItemBackgroundBorderless,
      typedValue, true
    )
    val resId = typedValue.resourceId
    view.setBackgroundResource(resId)
  }

  private fun createEmojiView(parent: ViewGroup): EmojiView =
    EmojiView(parent.context).apply {
      layoutParams = context.getTopPadding().let { padding ->
        ViewGroup.LayoutParams(
          padding,
          padding
        )
      }
      setSelectableBackground(this)
    }

  private fun bindEmoji(
    holder: EmojiViewHolder,
    position: Int
  ) = holder.bind(getItem(position), onEmojiClicked, onEmojiLongClicked)

  override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) =
    bindEmoji(holder, position)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    EmojiViewHolder(createEmojiView(parent))

  class EmojiViewHolder(private val view: EmojiView) : RecyclerView.ViewHolder(view) {
    fun bind(
      emoji: EmojiItemState,
      clickListener: (EmojiItemState) -> Unit,
      longClickedListener: (View, EmojiItemState) -> Unit
    ) {
      view.emoji = emoji.emoji
      view.hasVariants = emoji.variations.isNotEmpty()
      if (view.hasVariants) view.setOnLongClickListener {
        longClickedListener(
          it,
          emoji
        )
        true
      }
      else view.setOnLongClickListener(null)
      view.setOnClickListener { clickListener(emoji) }
    }
  }

  fun submitEmojis(
    new: List<EmojiItemState>,
    onSubmitted: (() -> Unit)?
  ) = submitList(new, onSubmitted?.let { Runnable { it() } })

  fun applySkinTone(skinTone: EmojiSkinTone?) {
    submitList(currentList.map { emoji ->
      emoji.copy(emoji = emoji.variations.firstOrNull {
        EmojiSkinTone.fromEmoji(
          it
        ) == skinTone
      } ?: emoji.emoji)
    })
  }
}

/** The emoji grid adapter under the name the emoji panel view uses. */
internal typealias EmojisAdapter = EmojiAdapter
