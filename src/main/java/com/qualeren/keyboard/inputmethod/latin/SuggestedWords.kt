package com.qualeren.keyboard.inputmethod.latin

/**
 * The words offered in the suggestion strip for what is being typed, best first, plus the emoji
 * suggested for them.
 */
class SuggestedWords @JvmOverloads constructor(
    private val suggestedWordInfoList: List<SuggestedWordInfo>,
    private var emojiSuggestions: List<SuggestedWordInfo>? = null,
    private val typedWordInfo: SuggestedWordInfo? = null,
) {
    fun size(): Int = suggestedWordInfoList.size

    fun isEmpty(): Boolean = suggestedWordInfoList.isEmpty()

    fun getInfo(index: Int): SuggestedWordInfo = suggestedWordInfoList[index]

    fun firstSuggestion(): SuggestedWordInfo? = suggestedWordInfoList.firstOrNull()

    fun getEmojiSuggestions(): List<SuggestedWordInfo>? = emojiSuggestions

    /** The word as the user typed it, if these suggestions are for a typed word. */
    fun typedWordInfo(): SuggestedWordInfo? = typedWordInfo

    /**
     * Offers [emojis] (null for none) along with the words.
     */
    fun setEmojiSuggestions(emojis: List<String>?) {
        emojiSuggestions = emojis?.map {
            SuggestedWordInfo(it, "", Int.MAX_VALUE, KIND_EMOJI, EMOJI_DICTIONARY, -1, -1)
        }
    }

    companion object {
        private val EMPTY = SuggestedWords(emptyList())

        /** Kind of an emoji offered for the typed word. */
        private const val KIND_EMOJI = 14

        private val EMOJI_DICTIONARY = Dictionary("emoji")

        @JvmStatic
        fun getEmptyInstance(): SuggestedWords = EMPTY
    }
}
