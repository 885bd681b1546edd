package app.chat.ui

/**
 * Actions of a chat message's text selection menu.
 */
enum class TextSelectorAction {
    OPEN,
    SHARE,
    COPY,
    SELECT_ALL,
}
