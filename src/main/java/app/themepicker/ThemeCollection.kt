package app.themepicker

import theme.PlaylistListener
import themes.ui.ThemeItem
import themes.ui.ThemePlaceholder
import themes.ui.ThemePlaceholderView

class ThemeCollection : PlaylistView {
    /**
     * This value is what getDownloadedTracks returns, and only removeTrackAt sets it.
     */
    private var selectedIndex: Int = 0

    /**
     * Calling getTracks, getSelectedTracks or setListener before updateTracks throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultThemes: List<ThemeItem>

    private val downloadedThemes = mutableListOf<ThemeItem>()

    override fun isEmpty() = getDownloadedTracks() > 0

    override fun updateTracks(defaultThemes: List<ThemeItem>, downloadedThemes: List<ThemeItem>) {
        this.defaultThemes = defaultThemes

        // Appends rather than replaces, so earlier downloaded themes stay until clear is called.
        this.downloadedThemes += downloadedThemes
    }

    override fun clear() {
        downloadedThemes.clear()
    }

    override fun removeTrackAt(count: Int) {
        selectedIndex = count
    }

    override fun addTrack(theme: ThemeItem) {
        downloadedThemes.add(theme)
    }

    override fun getTracks() = defaultThemes + downloadedThemes

    /**
     * Appends getDownloadedTracks() placeholders after every theme. For example, 3 adds three
     * placeholder rows at the end.
     */
    override fun getSelectedTracks(): List<ThemePlaceholder> {
        return getTracks().toMutableList<ThemePlaceholder>().apply {
            repeat(getDownloadedTracks()) {
                add(ThemePlaceholderView())
            }
        }
    }

    override fun setListener(selectedTheme: PlaylistListener) {
        (getTracks() as List<ThemeItem>).forEach { item ->
            val id = item.theme.id
            val selected = (item.state == ThemeItem.ThemeState.Selected)
            // A selected item that is not the chosen theme becomes Available. The chosen theme in
            // any other state, including Downloading, becomes Selected.
            val newState = selected && id != selectedTheme.id
            val oldState = !selected && id == selectedTheme.id

            when {
                newState -> item.state = ThemeItem.ThemeState.Available
                oldState -> item.state = ThemeItem.ThemeState.Selected
            }
        }
    }

    fun getDownloadedTracks() = selectedIndex
}
