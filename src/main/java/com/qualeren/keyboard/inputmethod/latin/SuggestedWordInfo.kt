package com.qualeren.keyboard.inputmethod.latin

import android.view.inputmethod.CompletionInfo
import com.qualeren.keyboard.inputmethod.latin.common.StringUtils

/**
 * Word information corresponding to words to be suggested.
 */
class SuggestedWordInfo
/**
 * Usual constructor.
 */
@JvmOverloads constructor(
    /**
     * The string to be suggested.
     */
    val word: String,
    /**
     * String representing the previous words as typed by user
     */
    @JvmField val prevWordsContext: String,
    /**
     * An indication of the suggestion score.
     */
    @JvmField val score: Int,
    /**
     * Kind of the suggestion in the low byte, plus flags in the higher bits.
     */
    @JvmField val kindAndFlags: Int,
    /**
     * The dictionary this suggestion comes from.
     */
    val sourceDictionary: Dictionary,
    /**
     * Index of the touch point of the second word, or -1 if not applicable.
     */
    @JvmField val indexOfTouchPointOfSecondWord: Int,
    /**
     * Confidence used for auto-committing the first word, or -1 if not applicable.
     */
    @JvmField val autoCommitFirstWordConfidence: Int,
    /**
     * The CompletionInfo the application provided, or null if the word being suggested does
     * not come from one.
     */
    @JvmField val applicationSpecifiedCompletionInfo: CompletionInfo? = null,
    /**
     * Number of code points in [word].
     */
    @JvmField val codePointCount: Int = StringUtils.codePointCount(word)
) {

    // Int.MAX_VALUE is the highest possible score. The !! throws if APPLICATION_DEFINED is null.
    constructor(applicationSpecifiedCompletion: CompletionInfo) : this(
        applicationSpecifiedCompletion.text.toString(), "" /* prevWordsContext */,
        Int.MAX_VALUE /* score */,
        6 /* kind: application defined */,
        Dictionary.APPLICATION_DEFINED!!,
        -1 /* indexOfTouchPointOfSecondWord */, -1 /* autoCommitFirstWordConfidence */,
        applicationSpecifiedCompletion
    )

    // Tests a flag bit above the low kind byte of kindAndFlags.
    val isEligibleAsAutocorrect: Boolean
        get() = (kindAndFlags and 0x10000000) != 0

    /**
     * @return the kind of this suggestion, stored in the low byte of [kindAndFlags].
     */
    val kind: Int
        get() = kindAndFlags and 0xff

    /**
     * @return true if this suggestion is of the given kind, and false otherwise.
     */
    fun isOfKind(kind: Int): Boolean {
        return kind == this.kind
    }

    override fun toString() = word

    companion object {
        /**
         * Remove duplicates from a list of suggestions by comparing the strings.
         *
         * All occurrences of the typed word are removed, and for every remaining word
         * only its first occurrence is kept.
         *
         * @param typedWord The typed word.
         * @param candidates The suggestions from the various sources.
         * @return The index at which the typed word was first found in #candidates, -1 otherwise
         */
        fun findAndRemoveDuplicates(
            typedWord: String?,
            candidates: ArrayList<SuggestedWordInfo>
        ): Int {
            if (candidates.isEmpty()) return -1
            // An empty list has no index to report, so -1 is returned without scanning.
            val indexOfTypedWord = if (typedWord == null || typedWord.isEmpty()) {
                -1
            } else {
                // Start index -1 makes the scan begin at 0, so every copy of the typed word is
                // removed; the returned index is its original position.
                removeDuplicatesAfter(typedWord, candidates, -1 /* index */)
            }
            // Going from the end down means removals only touch entries after i, so index i and
            // those before it stay valid. Example: [a,b,a,c,b] becomes [a,b,a,c] at i=1, then
            // [a,b,c] at i=0.
            for (i in candidates.size - 1 downTo 0) {
                removeDuplicatesAfter(candidates[i].word, candidates, i)
            }
            return indexOfTypedWord
        }

        /**
         * Remove all entries equal to [word] after the index [startIndexExclusive].
         *
         * @param candidates The suggestions from the various sources.
         * @param startIndexExclusive Entries after this index are filtered
         * @return The position of the first occurrence of the word in the filtered part, or -1 if
         * none.
         */
        private fun removeDuplicatesAfter(
            word: String, candidates: ArrayList<SuggestedWordInfo>, startIndexExclusive: Int
        ): Int {
            var firstOccurrenceOfWord = -1
            var i = startIndexExclusive + 1
            while (i < candidates.size) {
                if (word == candidates[i].word) {
                    if (-1 == firstOccurrenceOfWord) {
                        // Recorded before any removal at or after this position, so it is the
                        // index in the list as passed in.
                        firstOccurrenceOfWord = i
                    }
                    candidates.removeAt(i)
                    // After removeAt the next entry shifts into i, so step back to check it too.
                    --i
                }
                i++
            }
            return firstOccurrenceOfWord
        }
    }
}
