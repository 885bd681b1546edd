package app.camera.mode

import android.graphics.drawable.Drawable
import android.widget.TextView
import emoji.SearchListener

/**
 * The panel view a [SearchPresenter] drives: a search field over a list of sections and results.
 */
interface SearchView {
    fun getSearchView(): TextView

    fun setOnSearchListener(listener: SearchListener)

    fun dismiss()

    fun activate()

    fun refresh()

    fun expand()

    fun setExpanded(expanded: Boolean, height: Int)

    /** Measures the panel and hands its height to [onMeasured]. */
    fun measureHeight(onMeasured: (Int) -> Unit)

    fun onFocusGained()

    fun onFocusLost()

    fun clearSearchText()

    fun showClearState()

    fun hideSearchClear()

    fun hideSearchResults()

    fun resetView()

    fun resetSearch()

    fun showSections(items: List<Any?>)

    fun setItems(items: List<Any?>)

    fun showItems(items: List<Any?>)

    fun setScrollPosition(position: Int)

    fun showMessage(icon: Drawable?, text: Int, textColor: Int)

    fun showEmptyState()

    fun showDefaultState()
}
