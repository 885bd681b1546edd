package com.qualeren.sdk.internal.repository.conversations

import com.qualeren.sdk.internal.ConversationConfig
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.currentTimeMillis
import com.qualeren.sdk.internal.repository.search.SearchQueryParser
import javax.inject.Inject

/**
 * The conversation store where the SDK stores conversation information locally. This can be used to
 * store the latest words the user has typed, so that search content relating to the
 * conversation overall can be suggested.
 */
internal class ConversationStore(private val sdkConfig: ConversationConfig) {
    @Inject internal lateinit var searchQueryAdapter: SearchQueryParser

    /**
     * Map of conversation IDs and the conversation itself.
     */
    private val conversations = mutableMapOf<String, Conversation>()

    /**
     * Time in milliseconds before a new query creates a new conversation.
     */
    private val maxAgeMillis = sdkConfig.conversationExpiryDuration.toMillis()

    /**
     * The number of word stored for each conversation.
     * Defaults to 25.
     */
    private var wordLimit: Int = 25

    init {
        SdkComponents.instance.frameworkComponent.inject(this)
    }

    /**
     * Check if the [Conversation] has expired.
     */
    private fun isExpired(conversation: Conversation): Boolean {
        val age = currentTimeMillis() - conversation.lastUpdated
        // A conversation exactly maxAgeMillis old already counts as expired.
        return age >= maxAgeMillis
    }

    /**
     * Remove the expired conversations.
     */
    private fun removeExpired() {
        // Remove all expired conversations (regardless of the max conversation limit)
        with(conversations.iterator()) {
            forEach {
                if (isExpired(it.value)) {
                    // Entries are removed through the iterator. Removing them from the map during
                    // iteration would throw ConcurrentModificationException.
                    remove()
                }
            }
        }
    }

    /**
     * Obtain the last stored words, for the given conversation.
     */
    fun withWords(conversationId: String, action: (List<String>) -> Unit) {
        // Expired entries are purged first, so action never receives an expired conversation. For
        // an unknown id, action is not called.
        removeExpired()
        conversations[conversationId]?.let { action(it.words) }
    }

    /**
     * The limit of words to store in a conversation.
     *
     * @param newLimit The new limit of words to store. The value is kept between 5 and 100.
     */
    fun setWordLimit(newLimit: Int) {
        // For example, 3 becomes 5, 250 becomes 100 and 40 stays 40. Stored lists are only trimmed
        // to a new limit on their next addWords.
        wordLimit = newLimit.coerceAtMost(100).coerceAtLeast(5)
    }

    /**
     * Tell the conversation store that the user has sent a search query.
     *
     * This updates the store's understanding of the current conversation.
     *
     * @param conversationId The conversation ID of the query, which links them together.
     * @param text The search query contents to store.
     */
    fun recordQuery(conversationId: String, text: String) {
        val queryWords = searchQueryAdapter.parseQuery(text).terms
        // The purge runs before this lookup, so an expired conversation is replaced rather
        // than extended.
        removeExpired()
        val conversation = conversations.getOrPut(conversationId) {
            Conversation(conversationId)
        }

        conversation.addWords(queryWords, wordLimit)

        // If more than sdkConfig.maxConversations - remove the oldest.
        if (conversations.size > sdkConfig.maxConversations) {
            // Sorted most recent first, so take keeps the newest maxConversations entries. With a
            // limit of 2 and three entries, the least recently updated one is dropped.
            conversations.toList()
                .sortedWith(ConversationComparator())
                .take(sdkConfig.maxConversations)
                .toMap()
                .also {
                    conversations.clear()
                    conversations.putAll(it)
                }
        }
    }

    /**
     * A comparator to order conversations by their last updated time, most recent first.
     */
    private class ConversationComparator : Comparator<Pair<String, Conversation>> {
        /**
         * The arguments are swapped so that lastUpdated sorts in descending order.
         */
        override fun compare(
            left: Pair<String, Conversation>,
            right: Pair<String, Conversation>
        )= compareValues(right.second.lastUpdated, left.second.lastUpdated)
    }
}
