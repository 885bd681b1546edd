/*
 * Lets the expandable browser view read and set its content height through subclasses, while
 * insets come from the views handler.
 */
package app.browser

import app.keyboard.ViewsHandler

internal abstract class ExpandableSizeHandler(
    protected val viewsHandler: ViewsHandler,
) {
    abstract fun getContentHeight(): Int
    abstract fun setContentHeight(height: Int)
    fun getTopInset() = viewsHandler.getTopInset()
    fun getBottomInset() = viewsHandler.getBottomInset()
}
