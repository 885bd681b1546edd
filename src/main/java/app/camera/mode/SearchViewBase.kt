package app.camera.mode

import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.keyboard.ViewsHandler
import emoji.EmojiSearch

/**
 * Every call is handed to genericScreenViewHandler or viewsHandler; this class keeps no search
 * state of its own.
 */
internal abstract class SearchViewBase(
    private val viewsHandler: ViewsHandler,
    private val genericScreenViewHandler: StringListConverter
) : EmojiSearch {

    /**
     * A bound property reference: each get() reads binding.search anew instead of holding the view
     * from construction.
     */
    private val searchView = genericScreenViewHandler.binding::search

    fun showItems(items: List<StringList>) {
        genericScreenViewHandler.showItems(items)
    }

    fun dismiss() {
        genericScreenViewHandler.dismiss()
    }

    fun clearSearchText() {
        // Setting the text to null empties the field.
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
        genericScreenViewHandler.binding.searchClear.isGone = true
    }

    fun resetView() {
        // All views in viewsHandler are reset before the screen handler resets itself.
        viewsHandler.resetAll()
        genericScreenViewHandler.reset()
    }

    fun openSearch() {
        genericScreenViewHandler.openSearch()
    }

    fun setOnSearchListener(callback: (Int) -> Unit) {
        genericScreenViewHandler.setSearchCallback { callback.invoke(it) }
    }

    fun setScrollPosition(position: Int) {
        genericScreenViewHandler.setScrollPosition(position)
    }

    fun showSections(sections: List<Section>) {
        genericScreenViewHandler.showSections(sections)
    }

    fun showContentPreview(contentPreviewType: CaptureMode) {
        genericScreenViewHandler.showContentPreview(contentPreviewType)
    }

    fun enterTextMode() {
        // Clears any current mode first so only text mode remains.
        genericScreenViewHandler.resetModes()
        genericScreenViewHandler.showTextMode()
    }

    fun enterEmojiMode() {
        // Clears any current mode first so only emoji mode remains.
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
}
