package theme

/**
 * An installed or bundled theme: its id and its settings.
 */
data class PlaylistListener(
    override val id: String,
    val settings: ExpandSettings,
) : ThemeItem
