package app.themepicker

import androidx.recyclerview.widget.DiffUtil
import themes.ui.ThemeItem
import themes.ui.ThemePlaceholder

internal class ThemeDiffCallback(
    private val previousList: List<ThemePlaceholder>,
    private val newList: List<ThemePlaceholder>
) : DiffUtil.Callback() {
    override fun getOldListSize() = previousList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = previousList[oldItemPosition]
        val new = newList[newItemPosition]

        // Placeholders never match anything, so the diff always treats them as removed and
        // reinserted. Theme items match only when both are ThemeItem with equal theme ids.
        return old is ThemeItem && new is ThemeItem && old.theme.id == new.theme.id
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, and it reports unchanged
     * content when the states are equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = previousList[oldItemPosition]
        val new = newList[newItemPosition]

        return when {
            old is ThemeItem && new is ThemeItem -> old.state == new.state
            else -> false
        }
    }
}
