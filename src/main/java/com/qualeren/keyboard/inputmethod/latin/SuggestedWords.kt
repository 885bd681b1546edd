package com.qualeren.keyboard.inputmethod.latin

/**
 * The words offered in the suggestion strip for what is being typed, best first, plus the emoji
 * suggested for them.
 */
class SuggestedWords @JvmOverloads constructor(
    private val suggestedWordInfoList: List<SuggestedWordInfo>,
    private val emojiSuggestions: List<SuggestedWordInfo>? = null,
) {
    fun size(): Int = suggestedWordInfoList.size

    fun isEmpty(): Boolean = suggestedWordInfoList.isEmpty()

    fun getInfo(index: Int): SuggestedWordInfo = suggestedWordInfoList[index]

    fun firstSuggestion(): SuggestedWordInfo? = suggestedWordInfoList.firstOrNull()

    fun getEmojiSuggestions(): List<SuggestedWordInfo>? = emojiSuggestions

    companion object {
        private val EMPTY = SuggestedWords(emptyList())

        @JvmStatic
        fun getEmptyInstance(): SuggestedWords = EMPTY
    }
}
