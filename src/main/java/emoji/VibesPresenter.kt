package emoji

import app.vibes.VibeItem
import app.vibes.VibeViewTypeParams
import filter.model.ToggleItem

/** What the GIF and sticker panel views report to their presenter. */
internal interface VibesPresenter {
    /** The look of the panel's cells; null until the presenter has set it. */
    val viewTypeParams: VibeViewTypeParams?

    fun onKeyboardSearchKeyPressed()

    fun onSearchBackButtonPressed()

    fun onSectionSelected(section: ToggleItem)

    fun onVibePressed(vibe: VibeItem)

    fun onActionClicked()

    fun onClearClicked()

    fun onBackClicked()
}
