package com.qualeren.sdk.internal.repository.conversations

/**
 * A conversation stored locally.
 *
 * It's either updated (word added), or left alone. After some time (with no interaction), conversations
 * expire. It's configurable via [ConversationConfig].
 */
internal class Conversation(private val id: String) {

    /**
     * Last updated time.
     */
    var lastUpdated: Long = System.currentTimeMillis()
        private set

    /**
     * The internal list of words to keep track of.
     */
    private val wordList = mutableListOf<String>()

    /**
     * Return the words stored in this conversation.
     */
    val words: List<String>
        get() = wordList.toList()

    /**
     * Add new words to this conversation.
     *
     * @param inWords The new words to add to the list.
     * @param maxCount The maximum number of words to record.
     */
    fun addWords(inWords: Collection<String>, maxCount: Int) {
        // New words go on the end, so index 0 always holds the oldest word.
        wordList.addAll(inWords)

        // Remove the oldest words, until we match the desired max words.
        while (wordList.size > maxCount) {
            // With maxCount 3, holding [a, b] and adding [c, d] leaves [b, c, d]. A maxCount of 0
            // or less empties the list.
            wordList.removeAt(0)
        }

        // The timestamp is refreshed even when inWords is empty, so any call keeps the
        // conversation from expiring.
        lastUpdated = System.currentTimeMillis()
    }

    override fun toString(): String {
        return "Conversation(id='$id', lastUpdated=$lastUpdated, _words=${wordList.joinToString()})"
    }

    /**
     * Only the id is compared, so two conversations with different words are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Conversation) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
