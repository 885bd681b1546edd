/*
 * Buffers chat analytics events in memory and sends them only on flush(). Each track method builds
 * an AnalyticsEvent and appends it under a lock. flush takes the whole batch and hands each event
 * to the store in the order it arrived.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics.SettingsStore
import app.chat.ChatAvailability
import app.chat.ui.TextSelectorAction

/**
 * Chat analytics. Events are collected and sent to the analytics store when flush() is called.
 */
class Analytics(private val store: SettingsStore) {

    /**
     * The store receives eventName, not the constant's name.
     */
    enum class Event(val eventName: String) {
        SelectTopic("chat_select_topic"),
        ViewTopic("chat_view_topic"),
        ShowSummary("chat_show_summary"),
        ClearChat("chat_clear"),
    }

    private val pending = mutableListOf<AnalyticsEvent>()

    fun track(event: Event, topicId: String) {
        add(AnalyticsEvent(event.eventName).apply { putString("topic", topicId) })
    }

    fun trackRequestLimit(rateLimiter: ChatAvailability.RequestLimit, topicId: String) {
        val level = when (rateLimiter) {
            ChatAvailability.RequestLimit.Normal -> "normal"
            ChatAvailability.RequestLimit.Warning -> "warning"
            ChatAvailability.RequestLimit.Exceeded -> "exceeded"
        }
        add(AnalyticsEvent("chat_request_limit").apply {
            putString("level", level)
            putString("topic", topicId)
        })
    }

    fun handle(action: TextSelectorAction) {
        // The action is recorded as its constant name in lower case.
        add(AnalyticsEvent("chat_text_action").apply { putString("action", action.name.lowercase()) })
    }

    fun trackResponses(promptLength: Int, topicId: String) {
        add(AnalyticsEvent("chat_request").apply {
            putInt("length", promptLength)
            putString("topic", topicId)
        })
    }

    fun flush() {
        // The batch is copied and cleared in one locked step, so this class sends each event at
        // most once. The store is called outside the lock, and events added meanwhile wait for the
        // next flush.
        val events = synchronized(pending) { pending.toList().also { pending.clear() } }
        events.forEach(store::setMode)
    }

    private fun add(event: AnalyticsEvent) {
        synchronized(pending) { pending.add(event) }
    }
}
