package expandable

/**
 * A layout manager whose scrolling can be switched off, so a drag can resize its list instead.
 */
interface ScrollControl {
    fun setScrollEnabled(scrollEnabled: Boolean)

    fun isScrollEnabled(): Boolean
}
