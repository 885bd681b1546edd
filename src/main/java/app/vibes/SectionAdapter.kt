/*
 * Shows the vibes section bar in one RecyclerView over BaseEmojiSectionAdapter's section list.
 * SectionHeader entries become toolbar buttons and TopicVibesSectionView entries become text
 * topics. A click reads the section stored in the view's tag and passes it to onSectionSelected.
 * Each bind installs a listener on the section that sets the view's enabled state to the opposite
 * of the section's isEnabled, so later changes to the section reach the view.
 */
package app.vibes

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.emoji.BaseEmojiSectionAdapter
import app.keyboard.utils.getThemedLayoutInflater
import app.styles.PanelStyles
import app.ui.bindings.ToolbarButtonBinding
import app.ui.bindings.TopicBinding
import filter.model.SectionHeader
import com.qualeren.keyboard.framework.vibes.internal.sectionView.TopicVibesSectionView
import com.qualeren.keyboard.framework.vibes.internal.sectionView.VibesSectionView

class SectionAdapter(
    sections: List<VibesSectionView>,
    private val onSectionSelected: (item: VibesSectionView) -> Unit,
    styles: PanelStyles,
) : BaseEmojiSectionAdapter(styles, sections) {

    private companion object Constants {
        private const val VIEW_TYPE_SECTION = 0
        private const val VIEW_TYPE_TOPIC = 1
    }


    /**
     * Only these two section kinds are allowed; any other entry throws IllegalStateException.
     */
    override fun getItemViewType(position: Int) = when (getSections()[position]) {
        is SectionHeader -> VIEW_TYPE_SECTION
        is TopicVibesSectionView -> VIEW_TYPE_TOPIC
        else -> throw IllegalStateException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getSections()[position] as VibesSectionView
        if (holder is TopicViewHolder) {
            // The tag links the view to its section, both for the click handlers and for the
            // listener's guard.
            holder.binding.root.tag = item
            holder.binding.root.text = (item as TopicVibesSectionView).name
            // Holders are recycled, so an older section's listener can still fire after its view
            // shows another section. The identity check makes such stale calls do nothing.
            val listener: () -> Unit = {
                if (holder.binding.root.tag === item) holder.binding.root.isEnabled = !item.isEnabled
            }
            // Run once now so a freshly bound view starts with the right enabled state.
            listener()
            item.listener = listener
        } else if (holder is SectionViewHolder) {
            holder.binding.root.tag = item
            val listener: () -> Unit = {
                if (holder.binding.root.tag === item) holder.binding.root.isEnabled = !item.isEnabled
            }
            // Same guard and initial update as the topic branch.
            listener()
            item.listener = listener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getThemedLayoutInflater()
        // Both holder kinds share the base class's text colour and background.
        val textColor = createTextColor
        val background = createBackground
        return if (viewType == VIEW_TYPE_SECTION) {
            val binding = ToolbarButtonBinding.inflate(inflater, parent, false)
            // The tag read on click is only present once onBindViewHolder has run.
            binding.root.setOnClickListener(::onSectionClick)
            binding.root.background = background
            binding.root.imageTintList = textColor
            SectionViewHolder(binding)
        } else {
            val binding = TopicBinding.inflate(inflater, parent, false)
            binding.root.setOnClickListener(::onTopicClick)
            binding.root.background = background
            binding.label.setTextColor(textColor)
            TopicViewHolder(binding)
        }
    }

    private fun onSectionClick(view: View) {
        onSectionSelected(view.tag as VibesSectionView)
    }

    private fun onTopicClick(view: View) {
        onSectionSelected(view.tag as VibesSectionView)
    }


    class SectionViewHolder(val binding: ToolbarButtonBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TopicViewHolder(val binding: TopicBinding) : RecyclerView.ViewHolder(binding.root)

}
