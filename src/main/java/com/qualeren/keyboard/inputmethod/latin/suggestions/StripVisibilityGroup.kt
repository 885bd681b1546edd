package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.view.View
import android.view.ViewGroup

/**
 * Which parts of the suggestion strip are visible: the word strip always once suggestions are
 * shown, the emoji strip only for a word being typed (its emoji belong to that word).
 */
class StripVisibilityGroup(
    private val stripView: View,
    private val suggestionsStrip: ViewGroup,
    private val emojisStrip: ViewGroup,
) {

    fun updateLayout(isTypedWord: Boolean) {
        emojisStrip.visibility = if (isTypedWord) View.VISIBLE else View.GONE
    }

    fun showSuggestionsStrip() {
        suggestionsStrip.visibility = View.VISIBLE
        stripView.visibility = View.VISIBLE
    }
}
