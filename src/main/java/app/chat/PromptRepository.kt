/*
 * Builds a prompt query from the stored messages of one topic, reading the database on the
 * supplied I/O dispatcher.
 */
package app.chat

import app.data.ChatMessage
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PromptRepository(private val database: JalbedorTextDatabase, private val ioDispatcher: CoroutineDispatcher) {

    data class Query(val latestPrompt: String, val fullPrompt: String)

    suspend fun loadQuery(topicId: String, hasSummary: Boolean): Query = withContext(ioDispatcher) {
        val firstTopicId = database.messageDao().getFirstTopicId()
        /**
         * Messages of the first topic lose their first three entries; other topics are used whole.
         */
        val queryMessages = database.messageDao().getMessagesByTopic(topicId).let {
            if (topicId == firstTopicId) it.drop(3) else it
        }
        /**
         * With a summary, trailing robot messages are dropped; fullPrompt joins the remaining
         * texts with ###, and latestPrompt falls back to an empty string.
         */
        val filteredMessages = queryMessages.dropLastWhile { hasSummary && it.sender == ChatMessage.Sender.ROBOT }
        Query(
            latestPrompt = filteredMessages.lastOrNull()?.text ?: "",
            fullPrompt = filteredMessages.joinToString("###") { it.text }
        )
    }
}
