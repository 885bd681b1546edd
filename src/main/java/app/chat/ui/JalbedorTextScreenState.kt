/*
 * Bundles the chat screen's immutable display state; all defaults give an empty list, hidden
 * counter and clear button, no error and submit enabled.
 */
package app.chat.ui

data class JalbedorTextScreenState(
    val entries: List<ChatItem> = emptyList(),
    val showCounter: Boolean = false,
    val counter: String = "",
    val clearChatButtonState: ClearChatButtonState = ClearChatButtonState.Hidden,
    val error: ErrorState = ErrorState(),
    val submitEnabled: Boolean = true,
) {
    sealed interface ClearChatButtonState {
        object Hidden : ClearChatButtonState
        /**
         * Visible carries whether the shown button is enabled.
         */
        data class Visible(val enabled: Boolean) : ClearChatButtonState
    }

    data class ErrorState(
        val lastQueryFailed: Boolean = false,
        val unavailability: Unavailability? = null,
    ) {
        enum class Unavailability {
            NO_INTERNET,
            SESSION_LIMIT,
        }
    }
}
