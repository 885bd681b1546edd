/*
 * Turns session data into named AnalyticsEvent objects with typed properties: a keyboard session
 * event, a typing session event and a typed word event. It keeps no state between calls.
 */
package analytics2

import analytics.AnalyticsEvent
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.search.SearchMetrics

/**
 * Builds the keyboard usage events KeyboardAnalyticsListener sends.
 */
class AnalyticsEventFactory {

    /**
     * What one keyboard session (open to close) did.
     */
    data class KeyboardSession(
        val startMillis: Long,
        val keyboardContext: KeyboardContext?,
        val eventCounts: Map<String, Int>,
        val charCount: Int,
        val searchImpressions: SearchMetrics,
    )

    fun createKeyboardSessionEvent(session: KeyboardSession): AnalyticsEvent =
        AnalyticsEvent("keyboard_session").apply {
            /**
             * Duration is measured when the event is built, so building it late lengthens it. For
             * example, startMillis 1000 and a clock of 4500 give 3500.
             */
            putLong("duration_ms", System.currentTimeMillis() - session.startMillis)
            /**
             * A missing context is reported as the name of the NONE constant rather than left out.
             */
            putString("keyboard_context", (session.keyboardContext ?: KeyboardContext.NONE).name)
            putInt("char_count", session.charCount)
            /**
             * Each counted event becomes its own int property named after the event, added after
             * the fixed ones.
             */
            session.eventCounts.forEach { (name, count) -> putInt(name, count) }
            with(session.searchImpressions) {
                putInt("search_suggestions", paddingStart)
                putInt("search_brands", minQueryLength)
                putInt("search_products", maxResults)
                putInt("search_quick_links", paddingEnd)
                putInt("search_recents", columnCount)
            }
        }

    fun createTypingSessionEvent(stats: Map<String, Long>, reason: String): AnalyticsEvent =
        AnalyticsEvent("typing_session").apply {
            putString("reason", reason)
            stats.forEach { (name, value) -> putLong(name, value) }
        }

    /**
     * Nothing here hashes the value; it is stored as passed.
     */
    fun createTypedWordEvent(hash: String): AnalyticsEvent =
        AnalyticsEvent("typed_word").apply {
            putString("hash", hash)
        }
}
