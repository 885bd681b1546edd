package com.qualeren.keyboard.inputmethod.latin

/**
 * The word most recently committed: what the user typed ([mTypedWord]) and what went into the
 * text ([committedWord]), which differ when a suggestion or correction replaced the typed word.
 */
class LastComposedWord(
    @JvmField val mTypedWord: String,
    val committedWord: CharSequence,
) {
    companion object {
        /** Nothing has been committed yet. */
        @JvmField
        val NOT_A_COMPOSED_WORD = LastComposedWord("", "")
    }
}
