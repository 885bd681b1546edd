package theme

/**
 * A theme known by its id.
 */
interface ThemeItem {
    val id: String
}
