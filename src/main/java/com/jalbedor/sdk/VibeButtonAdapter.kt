/*
 * Toolbar button adapter that picks one of three VibeButtons factories by the vibeType string
 * fixed at construction. The context, components and button passed to create are not consulted.
 */
package com.jalbedor.sdk

import android.content.Context
import androidx.annotation.Keep
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import vibe.VibeButtons

@Keep
class VibeButtonAdapter(
    private val vibeType: String,
    private val vibeButtons: VibeButtons,
) : ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponents,
        button: KeyboardToolbarButton,
    ): ActionButton {
        // Matching is exact and case-sensitive, so "Emoji" falls to else and throws
        // IllegalArgumentException.
        return when (vibeType) {
            VIBE_TYPE_EMOJI -> vibeButtons.emojiButton()
            VIBE_TYPE_GIFS -> vibeButtons.gifsButton()
            VIBE_TYPE_STICKERS -> vibeButtons.stickersButton()
            else -> throw IllegalArgumentException("Cannot create unknown vibe button: $vibeType")
        }
    }

    companion object {
        const val VIBE_TYPE_EMOJI = "emoji"
        const val VIBE_TYPE_GIFS = "gifs"
        const val VIBE_TYPE_STICKERS = "stickers"

        @JvmField
        val vibeTypes = listOf(VIBE_TYPE_EMOJI, VIBE_TYPE_GIFS, VIBE_TYPE_STICKERS)
    }
}
