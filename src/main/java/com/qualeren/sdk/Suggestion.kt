package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A [Suggestion] produced as a result of a search.
 *
 */
@Keep
data class Suggestion(val text: String) : SearchResult {
    override fun toString(): String {
        // The text is wrapped in single quotes, for example Suggestion(text='shoes').
        return "Suggestion(text='$text')"
    }
}
