package app.chat

/**
 * Whether a chat request can be sent now.
 */
sealed interface ChatAvailability {
    object Available : ChatAvailability
    object NoInternet : ChatAvailability

    /**
     * The user reached a request limit; any of these blocks sending.
     */
    sealed interface RequestLimit : ChatAvailability {
        object Normal : RequestLimit
        object Warning : RequestLimit
        object Exceeded : RequestLimit
    }
}
