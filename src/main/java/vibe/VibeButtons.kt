package vibe

import app.keyboard.ActionButton

/**
 * The toolbar buttons of the emoji, GIF and sticker panels. Each button is built on first use
 * and then kept, so the toolbar always gets the same instance.
 */
class VibeButtons(
    emojiButton: () -> ActionButton,
    gifsButton: () -> ActionButton,
    stickersButton: () -> ActionButton,
) {
    private val emoji by lazy(emojiButton)
    private val gifs by lazy(gifsButton)
    private val stickers by lazy(stickersButton)

    fun emojiButton(): ActionButton = emoji

    fun gifsButton(): ActionButton = gifs

    fun stickersButton(): ActionButton = stickers
}
