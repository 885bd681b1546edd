/*
 * Suspend queries and writes over stored ChatMessage rows, which ChatMessage.create and createUser
 * build with id 0.
 */
package app.data

/**
 * Access to the `messages` table; MessageDaoImpl runs each call on Room's executors.
 */
interface MessageDao {

    suspend fun getLastMessage(): ChatMessage?

    suspend fun insertMessage(message: ChatMessage)

    suspend fun updateLastText(s: String)

    suspend fun getAllMessages(): List<ChatMessage>

    suspend fun getMessagesByTopic(topicId: String): List<ChatMessage>

    suspend fun getFirstTopicId(): String?

    suspend fun countMessages(): Int

    suspend fun deleteMessage(m: ChatMessage)

    suspend fun insertMessages(from: List<ChatMessage>)

    suspend fun trimMessages()

    /**
     * RateLimiter passes the current time minus its period; with its defaults, 50 user messages in
     * the last 24 hours make check return Exceeded.
     */
    suspend fun countUserMessagesSince(startTime: Long): Int

    suspend fun getLastRobotMessage(): ChatMessage?

    suspend fun getLastUserMessage(): ChatMessage?
}
