package com.qualeren.keyboard.inputmethod.latin.inputlogic

import com.qualeren.keyboard.inputmethod.latin.SuggestedWords

object InputLogicUtils {
    /**
     * Find out whether the word that has just been committed is the first suggested word.
     */
    fun isChosenWordSuggested(suggestedWords: SuggestedWords, chosenWord: String): Boolean {
        // A null first suggestion or null word yields false; later suggestions are never compared.
        val topSuggestion = suggestedWords.firstSuggestion()?.word
        val suggested = topSuggestion != null && topSuggestion == chosenWord
        return suggested
    }
}
