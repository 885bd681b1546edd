/*
 * Keeps a chat screen's item list in a state flow. Each public call passes a transform of the
 * current entries to applyTransform, which narrows the result to message items and rebuilds topic
 * headers from each message's summary and the topic model's current topic. It then refreshes the
 * clear-chat button state and emits Done. Headers are never carried over; they are derived anew on
 * each change.
 */
package app.chat

import app.chat.ui.ChatItem
import app.chat.ui.JalbedorTextScreenEvent as Signal
import app.chat.ui.JalbedorTextScreenState as ChatScreenState
import app.data.ChatMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ChatController(
    private val state: MutableStateFlow<ChatScreenState>,
    private val event: MutableSharedFlow<Signal>,
    private val topicModel: TopicModel,
    private val clearChatButtonState: suspend (List<ChatItem>) -> ChatScreenState.ClearChatButtonState
    ) {

    /**
     * Bumped once per change and stamped on every item built during that change, headers included.
     */
    private var nextId = 0

    private fun createTopicMessage(chatMessage: ChatMessage) =
        ChatItem.MessageItem(chatMessage.index, nextId, chatMessage, false)

    private fun MutableList<ChatItem>.addHeader(
        index: Int,
        label: String,
        isCurrentTopic: Boolean
    ): Boolean {
        return add(
            ChatItem.TopicItem(
                index,
                id = nextId,
                summary = label,
                isCurrentTopic = isCurrentTopic
            )
        )
    }

    /**
     * Does nothing unless the list ends with a robot message, for example when a current-topic
     * header was just appended.
     */
    private fun MutableList<ChatItem>.replaceLastRobotMessage(hasOnlyUserMessages: Boolean) {
        val lastItem = lastOrNull()
        if (lastItem is ChatItem.MessageItem && lastItem.message.sender == ChatMessage.Sender.ROBOT) {
            remove(lastItem)
            add(lastItem.let {
                ChatItem.MessageItem(it.startIndex, id = nextId, it.message, hasOnlyUserMessages)
            })
        }
    }

    /**
     * True when any message is from the user and none is loading; false for an empty list.
     */
    private fun List<ChatItem.MessageItem>.hasOnlyVisibleUserMessages() =
        any { it.message.sender == ChatMessage.Sender.USER } && none { it.isLoading }

    private fun List<ChatItem.MessageItem>.insertTopicHeaders(
        hasOnlyUserMessages: Boolean,
        needsCurrentTopic: Boolean
    ): MutableList<ChatItem> {
        // Counts headers and messages alike, so each item's start index is its slot in the new
        // list.
        var index = 0
        val items = mutableListOf<ChatItem>()
        var previousSummary: String? = null
        forEach {
            val summary = it.summary
            // Summaries A, A, B give message 0, message 1, header B at 2 and message 3; no header
            // is placed before a loading message.
            if (previousSummary != null && previousSummary != summary && !it.isLoading) {
                items.addHeader(index, summary, false)
                index++
            }
            items += ChatItem.MessageItem(index, id = nextId, it.message, false)
            index++
            previousSummary = summary
        }
        val lastItem = lastOrNull()
        // Adds a current-topic header when the last message is not loading and its summary differs
        // from the model's current topic.
        if (needsCurrentTopic && lastItem != null && !lastItem.isLoading && lastItem.summary != topicModel.currentTopic()) {
            items.addHeader(index, topicModel.currentTopic(), true)
        }
        items.replaceLastRobotMessage(hasOnlyUserMessages)

        return items
    }

    // Applies the transform to the current items, rebuilds the topic headers and signals completion.
    private suspend fun applyTransform(needsCurrentTopic: Boolean, transform: (List<ChatItem>)-> List<ChatItem>) {
        // Raised before update so that messages created inside the transform get the new id too.
        nextId++
        state.update {
            // The update block reruns if the state changed in the meantime, so the transform may
            // be called more than once.
            val messages = with(ChatItem) { transform(it.entries.toMutableList()).filterMessages() }

            val items = messages.insertTopicHeaders(
                hasOnlyUserMessages = messages.hasOnlyVisibleUserMessages(),
                needsCurrentTopic
            )

            it.copy(
                entries = items,
                clearChatButtonState = clearChatButtonState(items)
            )
        }
        // Emitted only after the new entries are in the state.
        event.emit(Signal.Done)
    }

    suspend fun addTopicMessage(chatMessage: ChatMessage) {
        applyTransform(true) { it + createTopicMessage(chatMessage) }
    }

    /**
     * Appends all messages after the existing entries in the given order; nothing is removed.
     */
    suspend fun replaceTopics(chatMessages: List<ChatMessage>) {
        val transform: (List<ChatItem>) -> List<ChatItem> = {
            it + chatMessages.map { chatMsg ->  createTopicMessage(chatMsg)}
        }
        applyTransform(true, transform)
    }

    /**
     * Drops loading message items from the end, stopping at the first item that is not one.
     */
    suspend fun trimHiddenMessages() {
        val transform: (List<ChatItem>) -> List<ChatItem> = {
            it.dropLastWhile { item -> item is ChatItem.MessageItem && item.isLoading }
        }
        applyTransform(true, transform)
    }

    /**
     * Removes the last robot message by equality and returns it; if there is none, it returns null
     * without changing the state or emitting.
     */
    suspend fun removeLastRobotMessage(): ChatItem.MessageItem? {
        val lastRobotMsg = state.value.entries.lastOrNull {
            it is ChatItem.MessageItem && it.message.sender == ChatMessage.Sender.ROBOT
        } as? ChatItem.MessageItem

        lastRobotMsg?.let {
            val transform: (List<ChatItem>) -> List<ChatItem> = { cur -> cur.toMutableList().also {it.remove(lastRobotMsg)} }
            applyTransform(false, transform)
        }
        return lastRobotMsg
    }

    /**
     * Ignores the current entries and rebuilds from the given messages alone.
     */
    suspend fun setMessages(chatMessages: List<ChatMessage>) {
        val transform: (List<ChatItem>) -> List<ChatItem> = {_ -> chatMessages.map(this::createTopicMessage)}
        applyTransform(false, transform)
    }

    /**
     * Puts the new message into items with the same index; headers are then rebuilt, so a changed
     * summary can move them.
     */
    suspend fun updateTopic(chatMessage: ChatMessage) {
        val transform: (List<ChatItem>) -> List<ChatItem> = {
            it.map { item ->
                if (item is ChatItem.MessageItem && item.message.index == chatMessage.index) {
                    item.copy(message = chatMessage)
                } else {
                    item
                }
            }
        }
        applyTransform(false, transform)
    }
}
