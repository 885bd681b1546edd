package keyboard.quicklinks

/**
 * Colours of the quick-links list: text colour (null keeps the default) and background colour.
 */
class QuickLinksTheme(
    private val textColor: Int?,
    private val backgroundColor: Int,
) {
    fun textColor(): Int? = textColor

    fun backgroundColor(): Int = backgroundColor
}
