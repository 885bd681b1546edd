package analytics2

import app.keyboard.ActionButton

/**
 * One typing session: from the first change of the editor text until the text is sent, searched,
 * cleared or the keyboard closes. It counts what happened meanwhile and hands the session to the
 * listener set with [setOnSessionEnd] when it ends.
 */
class TypingSessionAnalytics {

    enum class EndReason {
        KEYBOARD_CLOSE,
        KEYBOARD_SEND,
        KEYBOARD_SEARCH,
        KEYBOARD_CLEAR_TEXT,
    }

    class Session internal constructor(private val startMillis: Long) {
        internal var characters = 0
        internal var layoutChanges = 0
        internal var actionButtons = 0
        internal val events = mutableMapOf<String, Int>()
        internal var text: CharSequence = ""

        /**
         * Duration and counts of the session, by name.
         */
        fun stats(): Map<String, Long> {
            val stats = linkedMapOf(
                "duration_ms" to System.currentTimeMillis() - startMillis,
                "char_count" to characters.toLong(),
                "text_length" to text.length.toLong(),
                "layout_changes" to layoutChanges.toLong(),
                "action_buttons" to actionButtons.toLong(),
            )
            events.forEach { (name, count) -> stats[name] = count.toLong() }
            return stats
        }

        /**
         * The last word of the session's text, or empty.
         */
        fun lastWord(): String = text.trim().split(Regex("\\s+")).last()
    }

    private var onSessionEnd: (EndReason, Session) -> Unit = { _, _ -> }

    private var session: Session? = null

    fun setOnSessionEnd(listener: (EndReason, Session) -> Unit) {
        onSessionEnd = listener
    }

    private fun current(): Session =
        session ?: Session(System.currentTimeMillis()).also { session = it }

    fun onTextChanged(text: CharSequence) {
        // An empty editor with no session open starts none.
        if (text.isEmpty() && session == null) return
        current().text = text
    }

    fun onCharacterTyped() {
        current().characters++
    }

    fun onEvent(event: String) {
        val events = current().events
        events[event] = (events[event] ?: 0) + 1
    }

    fun onActionButton(button: ActionButton) {
        current().actionButtons++
    }

    fun onLayoutChanged() {
        session?.let { it.layoutChanges++ }
    }

    /**
     * Ends the open session, if any, and reports it with [reason].
     */
    fun endSession(reason: EndReason) {
        val ended = session ?: return
        session = null
        onSessionEnd(reason, ended)
    }
}
