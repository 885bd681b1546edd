package app.data

/**
 * One stored chat message (table `messages`): a user prompt or a robot reply, in a topic, at an
 * index within that topic.
 */
data class ChatMessage(
    val id: Int,
    val topicId: String,
    val index: Int,
    val timestamp: Long,
    val sender: Sender,
    val text: String,
) {
    /**
     * The topic the message belongs to, under which the chat groups and selects it.
     */
    val summary: String
        get() = topicId

    enum class Sender(private val value: String) {
        USER("user"),
        ROBOT("robot");

        /**
         * The stored form, which the DAO's 'user' and 'robot' query literals compare against.
         */
        override fun toString(): String = value

        companion object {
            fun fromString(value: String?): Sender? = entries.firstOrNull { it.value == value }
        }
    }

    companion object {
        /**
         * A robot message. Id 0 lets the database assign the id on insert.
         */
        fun create(topicId: String, index: Int, text: String): ChatMessage =
            ChatMessage(0, topicId, index, System.currentTimeMillis(), Sender.ROBOT, text)

        fun createUser(topicId: String, index: Int, text: String): ChatMessage =
            ChatMessage(0, topicId, index, System.currentTimeMillis(), Sender.USER, text)
    }
}
