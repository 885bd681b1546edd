/*
 * Models chat list rows as a sealed type with two kinds, topic headers and message rows, each
 * built from a start index and an id; message rows read text and summary from their ChatMessage.
 */
package app.chat.ui

import app.data.ChatMessage

sealed class ChatItem(private val start: Int, private val endIndex: Int) {
  abstract val startIndex: Int

  data class TopicItem(override val startIndex: Int, val id: Int, val summary: String, val isCurrentTopic: Boolean) : ChatItem(startIndex, id) {
    override fun toString(): String {
      return "topic:[${summary}]"
    }
  }

  data class MessageItem(override val startIndex: Int, val id: Int, val message: ChatMessage, val highlighted: Boolean) : ChatItem(startIndex, id) {
    val text: String get()= message.text
    val summary: String get()= message.summary

    private companion object
    /** True when the backing ChatMessage for this item data is in a *loading indicator* state. */
    val isLoading: Boolean get() = message.index == Int.MIN_VALUE

    override fun toString(): String {
      // Loading rows print as msg-:'LOADING'; other rows print a bot or usr tag with the text, for
      // example msg-usr:'hi'.
      return if (isLoading) String.format("msg-%s:'%s'", "", "LOADING")
      else "msg-${when (message.sender) {
        ChatMessage.Sender.ROBOT -> "bot"
        ChatMessage.Sender.USER -> "usr"
      }}:'${text}'"
    }
  }

  companion object ChatItemFilter {
    /**
     * Keeps only MessageItem entries, in their original order; topic rows and any other objects
     * are dropped, so a list without messages gives an empty list.
     */
    fun List<Any>.filterMessages(): List<MessageItem> {
      return filterIsInstance<MessageItem>()
    }
  }
}
