package app.quicklinks

/**
 * Holds a quick link's display label and the URL of its icon.
 */
data class QuickLinksPluginItem(
    val label: String,
    val imageUrl: String,
)
