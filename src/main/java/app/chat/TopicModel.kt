package app.chat

import java.util.UUID

/**
 * The chat's current topic: its name (id) and the index the next message in it gets.
 */
class TopicModel {
    private var topic: String = newTopicName()
    private var index: Int = 0

    fun currentTopic(): String = topic

    fun topicName(): String = topic

    /**
     * The index for the next message of the current topic; each call moves it on by one.
     */
    fun topicIndex(): Int = index++

    /**
     * After the stored history was trimmed, the chat continues in a new topic.
     */
    fun clearHistory() = startNewTopic()

    fun reset() = startNewTopic()

    fun clearStored() = startNewTopic()

    private fun startNewTopic() {
        topic = newTopicName()
        index = 0
    }

    private fun newTopicName(): String = UUID.randomUUID().toString()
}
