package emoji

import filter.model.SearchSection

/**
 * What a search panel view reports to its presenter, and the panel's show/hide calls.
 */
interface SearchListener {
    fun onSectionSelected(section: SearchSection)

    /** A tapped item of the results or of a section. */
    fun onQueryChanged(query: Any?)

    fun resumeSearchInput()

    fun pauseSearchInput()

    fun onShow()

    fun onHide()

    fun onDismiss()

    fun onReattach()

    fun onHidden()
}
