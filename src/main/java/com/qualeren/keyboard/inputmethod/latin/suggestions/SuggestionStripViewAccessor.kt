package com.qualeren.keyboard.inputmethod.latin.suggestions

import com.qualeren.keyboard.inputmethod.latin.SuggestedWords

/**
 * Lets other classes update the suggestion strip without owning it.
 */
interface SuggestionStripViewAccessor {

    /**
     * Refreshes the strip with these words; clear empties it.
     */
    fun updateSuggestions(words: SuggestedWords)

    fun clear()
}
