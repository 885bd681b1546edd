/*
 * Stores chat messages and fetches bot replies for the current topic. Every public suspend method
 * switches to the injected IO dispatcher and works on the message table through the database's
 * message DAO; several also wrap their work in withRetry and return a Result. Bot choices come
 * from fetchChoices, which builds a query from stored prompts, calls the remote service with the
 * user token and a language string, and saves each returned choice as a message. The topic model
 * supplies the name and index stamped on each new message.
 */
package app.chat

import app.analytics.Analytics
import app.chat.ui.ResourceStringProvider
import app.data.ChatMessage
import app.di2.Service2
import app.keyboard.utils.AppLog
import app.resources.R
import app.storage.LocalStorage
import app.util.withRetry
import com.jalbedor.tappatext.data.db.JalbedorTextDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChatRepository (
    private val apiCaller: Service2,
    private val localStorage: LocalStorage,
    private val ioDispatcher: CoroutineDispatcher,
    private val database: JalbedorTextDatabase,
    private val resourceResolver: ResourceStringProvider,
    private val topicModel: TopicModel,
    private val analytics: Analytics,
) {
    /**
     * The isRestart flag goes both to the query builder and to the service call. getOrThrow turns
     * a failed service Result into an exception, so the caller's withRetry block sees the failure.
     * This method does not switch dispatcher itself; every caller runs it inside
     * withContext(ioDispatcher).
     */
    private suspend fun fetchChoices(isRestart: Boolean): List<ChatMessage> {
        val topic = topicModel.topicName()
        val queryBuilder = PromptRepository(database, ioDispatcher)
        val query = queryBuilder.loadQuery(topic, isRestart)
        val language = resourceResolver.getString(R.string.chatapi)

        AppLog.log("getBotResponsesList for: " + query.fullPrompt)
        // Only the length of the latest prompt is sent to analytics, not its text.
        analytics.trackResponses(query.latestPrompt.length, topic)

        val botResponses = apiCaller.fetchBotChoices(query.fullPrompt, localStorage.getUserToken(), topic, isRestart, language).getOrThrow()
        val messages = ArrayList<ChatMessage>()
        for (choice in botResponses) {
            messages.add(ChatMessage.create(topicModel.topicName(), topicModel.topicIndex(), choice.text))
        }
        // Choices are stored before they are returned, so the table already holds them when the
        // caller gets the list.
        database.messageDao().insertMessages(messages)

        return messages
    }

    /**
     * Builds, but does not store, a seed pair for an empty chat: the start template formatted with
     * the language string at index 0, and an empty message at index Int.MAX_VALUE.
     */
    private fun buildStartPrompts(topic: String): List<ChatMessage> {
        val language: String = resourceResolver.getString(R.string.chatapi)
        val prompt: String = resourceResolver.getString(R.string.start_chat_api_pre2)
        val message = String.format(prompt, language)

        return listOf(
            ChatMessage.create(topic, 0, message),
            ChatMessage.create(topic, Int.MAX_VALUE, ""),
        )
    }

    suspend fun hasEnoughHistory(): Boolean {
        return withContext(ioDispatcher) {
            // The check is strictly greater than 3, so a table with exactly 3 messages returns
            // false and one with 4 returns true.
            database.messageDao().countMessages() > 3
        }
    }

    suspend fun clearHistory() {
        withContext(ioDispatcher) {
            database.messageDao().trimMessages()
            topicModel.clearHistory()
        }
    }

    fun resetTopic() {
        topicModel.reset()
    }

    suspend fun createUserMessage(): ChatMessage {
        return withContext(ioDispatcher) {
            val message = ChatMessage.create(
                topicModel.topicName(),
                topicModel.topicIndex(),
                resourceResolver.getString(R.string.chatSendText)
            )
            database.messageDao().insertMessage(message)
            return@withContext message
        }
    }

    suspend fun loadBotChoices(): Result<List<ChatMessage>> {
        return withContext(ioDispatcher) {
            withRetry {
                fetchChoices(false)
            }
        }
    }

    suspend fun getRecentMessages(): ChatMessage? {
        return withContext(ioDispatcher) {
            database.messageDao().getLastMessage()
        }
    }

    suspend fun loadRobotResponses(): Result<List<ChatMessage>> {
        return withContext(ioDispatcher) {
            withRetry {
                val messages = database.messageDao().getAllMessages()
                // On an empty table the seed pair is inserted and returned, so later calls read
                // the stored messages instead.
                if (messages.isNotEmpty()) messages else buildStartPrompts(topicModel.topicName()).also {
                    database.messageDao().insertMessages(it)
                }
            }
        }
    }

    fun getTopicName(): String {
        return topicModel.topicName()
    }

    suspend fun clearStorage(): Result<Unit> {
        return withContext(ioDispatcher) {
            withRetry {
                return@withRetry topicModel.clearStored()
            }
        }
    }

    suspend fun recomposeMessages(): Result<List<ChatMessage>> {
        return withContext(ioDispatcher) {
            withRetry {
                // If either lookup returns null, the block throws inside withRetry before any
                // service call is made.
                val lastRealMessage = database.messageDao().getLastUserMessage() ?: throw IllegalArgumentException("No user message to recompose from")
                val lastNoiseMessage = database.messageDao().getLastRobotMessage() ?: throw IllegalArgumentException("No robot response to recompose from")

                AppLog.log("recomposing:\n\tuser: $lastRealMessage\n\trobot: $lastNoiseMessage")

                // The last robot message is deleted only after fetchChoices succeeds. A failed
                // fetch leaves the old reply in place, while on success the new choices have
                // already been inserted.
                return@withRetry fetchChoices(true).also {
                    database.messageDao().deleteMessage(lastNoiseMessage)
                }
            }
        }
    }

    suspend fun saveUserMessage(prompt: String): Result<ChatMessage> {
        return withContext(ioDispatcher) {
            withRetry {
                return@withRetry ChatMessage.createUser(topicModel.topicName(), topicModel.topicIndex(), prompt).also {
                    database.messageDao().insertMessage(it)
                }
            }
        }
    }

    /**
     * Overwrites the text of the most recent stored message instead of inserting a new row.
     */
    suspend fun saveChoices(text: String) {
        return withContext(ioDispatcher) {
            database.messageDao().updateLastText(text)
        }
    }
}
