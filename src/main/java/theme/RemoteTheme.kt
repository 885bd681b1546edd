package theme

/**
 * A theme offered by the server and not installed yet.
 */
data class RemoteTheme(
    override val id: String,
    val icon: String,
    val preview: String,
    val previewLite: String,
    val url: String,
    val checksum: String,
    val publishedAt: Long,
    val name: String,
) : ThemeItem
