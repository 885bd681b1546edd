package app.emoji

/**
 * The emoji panel as [EmojiSearchPresenter] drives it.
 */
internal typealias EmojiPanelView = VibesEmojiView
