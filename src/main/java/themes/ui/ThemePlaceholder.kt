package themes.ui

/**
 * An entry of the themes list: a theme or a placeholder.
 */
interface ThemePlaceholder
