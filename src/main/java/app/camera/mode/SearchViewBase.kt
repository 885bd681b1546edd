/*
 * Base for a search panel that forwards almost every call to a StringListConverter and adds
 * view-wide resets and hides through a ViewsHandler. It works directly on two views of the
 * converter's binding: the search text field and its clear button. showSections sends section
 * lists to the converter and any other list to the subclass's setItems, typed as T. The mode
 * switches run resetModes before showing the text or emoji mode.
 */
package app.camera.mode

import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.keyboard.ViewsHandler
import emoji.SearchListener

internal abstract class SearchViewBase<T>(
    private val viewsHandler: ViewsHandler,
    private val genericScreenViewHandler: StringListConverter
) {

    /**
     * The bound reference fixes the binding object at construction, but search is read again on
     * every get().
     */
    private val searchView = genericScreenViewHandler.binding::search

    fun showItems(items: List<StringList>) {
        genericScreenViewHandler.showItems(items)
    }

    open fun dismiss() {
        genericScreenViewHandler.dismiss()
    }

    fun clearSearchText() {
        // Setting the text to null leaves the TextView showing empty text.
        genericScreenViewHandler.binding.search.text = null
    }

    fun updateSearchState(active: Boolean, count: Int?) {
        genericScreenViewHandler.updateSearchState(active, count)
    }

    fun resetSearch() {
        genericScreenViewHandler.resetSearch()
    }

    fun getSearchView(): TextView {
        return searchView.get()
    }

    fun showSearchResults() {
        genericScreenViewHandler.showSearchResults()
    }

    fun hideSearchResults() {
        genericScreenViewHandler.hideSearchResults()
    }

    fun hideSearchClear() {
        // GONE removes the clear button from layout as well as from view; showSearchClear makes it
        // visible again.
        genericScreenViewHandler.binding.searchClear.isGone = true
    }

    fun resetView() {
        // Every view in the handler is reset before the converter resets itself.
        viewsHandler.resetAll()
        genericScreenViewHandler.reset()
    }

    fun openSearch() {
        genericScreenViewHandler.openSearch()
    }

    /**
     * Passing a lambda selects this overload; passing a SearchListener selects the one that only
     * stores it.
     */
    fun setOnSearchListener(callback: (Int) -> Unit) {
        genericScreenViewHandler.setSearchCallback { callback.invoke(it) }
    }

    fun setScrollPosition(position: Int) {
        genericScreenViewHandler.setScrollPosition(position)
    }

    /** Sections go to the section strip; a selected section's content (its items) to the grid. */
    @Suppress("UNCHECKED_CAST")
    fun showSections(sections: List<Section>) {
        // An empty list also satisfies all(), so it goes to showSections. Any list with a
        // non-ToggleItem goes to setItems whole. The cast is unchecked, so a wrong element type
        // fails only when setItems reads that element.
        if (sections.all { it is filter.model.ToggleItem }) genericScreenViewHandler.showSections(sections)
        else setItems(sections as List<T>)
    }

    fun showContentPreview(contentPreviewType: CaptureMode) {
        genericScreenViewHandler.showContentPreview(contentPreviewType)
    }

    fun enterTextMode() {
        // Both mode switches clear the converter's modes first, then show the requested one.
        genericScreenViewHandler.resetModes()
        genericScreenViewHandler.showTextMode()
    }

    fun enterEmojiMode() {
        genericScreenViewHandler.resetModes()
        genericScreenViewHandler.showEmojiMode()
    }

    fun showClipboard() {
        genericScreenViewHandler.showClipboardView()
    }

    fun showSettings() {
        genericScreenViewHandler.showSettingsView()
    }

    fun showSearchClear() {
        genericScreenViewHandler.binding.searchClear.isVisible = true
    }

    fun hideViews() {
        viewsHandler.hideAll()
    }

    abstract fun setItems(items: List<T>)

    private var searchListener: SearchListener? = null

    /**
     * [listener] is the panel's presenter. Typed text reaches it through the editor, which types
     * into the search field while it has focus; tapped items through the panel's presenter calls.
     */
    fun setOnSearchListener(listener: SearchListener) {
        searchListener = listener
    }

    fun activate(): Unit = genericScreenViewHandler.activate()

    fun refresh(): Unit = genericScreenViewHandler.refresh()

    fun expand(): Unit = genericScreenViewHandler.expand()

    fun setExpanded(expanded: Boolean, height: Int): Unit = genericScreenViewHandler.setExpanded(expanded, height)

    fun measureHeight(onMeasured: (Int) -> Unit) = genericScreenViewHandler.measureHeight(onMeasured)

    fun onFocusGained(): Unit = genericScreenViewHandler.onFocusGained()

    fun onFocusLost(): Unit = genericScreenViewHandler.onFocusLost()

    /**
     * Same effect as showSearchClear: the clear button becomes visible.
     */
    fun showClearState(): Unit = showSearchClear()

    fun showMessage(icon: android.graphics.drawable.Drawable?, text: Int, textColor: Int): Unit =
        genericScreenViewHandler.showMessage(icon, text, textColor)

    fun showEmptyState(): Unit = genericScreenViewHandler.showEmptyState()

    fun showDefaultState(): Unit = genericScreenViewHandler.showDefaultState()
}
