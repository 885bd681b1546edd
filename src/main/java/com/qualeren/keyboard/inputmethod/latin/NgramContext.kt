/*
 * Holds the previous words of an n-gram lookup and compares them by content, so contexts with
 * equal words in the same order are equal and hash alike.
 */
package com.qualeren.keyboard.inputmethod.latin

/**
 * The words before the one being looked up, nearest first.
 */
class NgramContext(vararg prevWordsInfo: WordInfo) {

    private val prevWordsInfo: Array<out WordInfo> = prevWordsInfo

    fun getPrevWordCount(): Int = prevWordsInfo.size

    /**
     * Arrays compare by identity with ==, so contentEquals and contentHashCode check the elements.
     */
    override fun equals(other: Any?): Boolean =
        other is NgramContext && prevWordsInfo.contentEquals(other.prevWordsInfo)

    override fun hashCode(): Int = prevWordsInfo.contentHashCode()

    override fun toString(): String = prevWordsInfo.joinToString(prefix = "NgramContext(", postfix = ")")

    /**
     * One previous word, or the start of a sentence.
     */
    class WordInfo private constructor(
        @JvmField val word: CharSequence?,
        @JvmField val isBeginningOfSentence: Boolean,
    ) {
        constructor(word: CharSequence) : this(word, false)

        // Words compare by their text, so a String and another CharSequence with the same
        // characters match. The marker has a null word and equals only another marker.
        override fun equals(other: Any?): Boolean =
            other is WordInfo && isBeginningOfSentence == other.isBeginningOfSentence &&
                word?.toString() == other.word?.toString()

        // Combines the word's text hash (0 for the marker's null word) with the flag, in line with
        // equals.
        override fun hashCode(): Int = 31 * (word?.toString()?.hashCode() ?: 0) + isBeginningOfSentence.hashCode()

        // The marker prints as <S>. NgramContext.toString joins these with ", ", for example
        // NgramContext(<S>, hello).
        override fun toString(): String = if (isBeginningOfSentence) "<S>" else word.toString()

        companion object {
            @JvmField
            val BEGINNING_OF_SENTENCE = WordInfo(null, true)
        }
    }
}
