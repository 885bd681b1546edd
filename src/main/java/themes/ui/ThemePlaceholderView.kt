/*
 * An immutable placeholder entry whose data-class equality compares only the animating flag.
 */
package themes.ui

data class ThemePlaceholderView(val animating: Boolean = false) : ThemePlaceholder
