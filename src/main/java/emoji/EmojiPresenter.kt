package emoji

import app.emoji.EmojiItemState
import filter.model.ToggleItem

/** What the emoji panel view reports to its presenter. */
internal interface EmojiPresenter {
    fun onKeyboardSearchKeyPressed()

    fun onSearchBackButtonPressed()

    fun onSectionSelected(section: ToggleItem)

    fun onVibePressed(item: EmojiItemState)

    fun onSearchFocused()

    fun onSearchDismissed()

    fun onMoreClicked()
}
