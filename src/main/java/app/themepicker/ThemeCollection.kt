/*
 * Holds the theme picker's data: a default list that each addThemes replaces, a downloaded list
 * that grows until clear, and a placeholder count. getThemes joins the lists with defaults first,
 * getThemesWithPlaceholders adds placeholder rows after them, and markSelected changes item states
 * in place.
 */
package app.themepicker

import theme.PlaylistListener
import themes.ui.ThemeItem
import themes.ui.ThemePlaceholder
import themes.ui.ThemePlaceholderView

class ThemeCollection : PlaylistView {
    /**
     * This value is what getPlaceholderCount returns, and only setPlaceholderCount sets it.
     */
    private var placeholderCount: Int = 0

    /**
     * Calling getThemes, getThemesWithPlaceholders or markSelected before addThemes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultThemes: List<ThemeItem>

    private val downloadedThemes = mutableListOf<ThemeItem>()

    override fun hasPlaceholders() = getPlaceholderCount() > 0

    override fun addThemes(defaultThemes: List<ThemeItem>, downloadedThemes: List<ThemeItem>) {
        this.defaultThemes = defaultThemes

        // This appends rather than replaces, so calling addThemes twice without clear keeps both
        // downloaded batches, including any duplicates.
        this.downloadedThemes += downloadedThemes
    }

    override fun clear() {
        // Only downloaded themes are dropped. defaultThemes and placeholderCount keep their
        // values.
        downloadedThemes.clear()
    }

    override fun setPlaceholderCount(count: Int) {
        placeholderCount = count
    }

    override fun addDownloadedTheme(theme: ThemeItem) {
        downloadedThemes.add(theme)
    }

    /**
     * Each call builds a new list, but it holds the same ThemeItem objects, which lets
     * markSelected update states that later callers see.
     */
    override fun getThemes() = defaultThemes + downloadedThemes

    /**
     * Appends getPlaceholderCount() placeholders after every theme. For example, 3 adds three
     * placeholder rows at the end.
     */
    override fun getThemesWithPlaceholders(): List<ThemePlaceholder> {
        return getThemes().toMutableList<ThemePlaceholder>().apply {
            repeat(getPlaceholderCount()) {
                add(ThemePlaceholderView())
            }
        }
    }

    override fun markSelected(selectedTheme: PlaylistListener) {
        (getThemes() as List<ThemeItem>).forEach { item ->
            val id = item.theme.id
            // Only items whose id matches become Selected. Other Selected items go back to
            // Available. Items in any other state, such as Downloading, are left alone unless
            // their id matches.
            val selected = (item.state == ThemeItem.ThemeState.Selected)
            val deselect = selected && id != selectedTheme.id
            val select = !selected && id == selectedTheme.id

            when {
                deselect -> item.state = ThemeItem.ThemeState.Available
                select -> item.state = ThemeItem.ThemeState.Selected
            }
        }
    }

    fun getPlaceholderCount() = placeholderCount
}
