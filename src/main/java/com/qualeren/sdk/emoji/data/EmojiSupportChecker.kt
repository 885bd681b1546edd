package com.qualeren.sdk.emoji.data

import android.graphics.Paint
import com.qualeren.sdk.emoji.EmojiSdkApi

/**
 * Checks whether an emoji can be rendered on this device. EmojiCompat is asked first; if it cannot
 * be loaded or fails, [Paint.hasGlyph] decides.
 */
class EmojiSupportChecker(
    private val emojiCompatProvider: EmojiSdkApi,
) : EmojiRemoteSource {
    /**
     * One Paint is kept per checker and used only for the glyph fallback.
     */
    private val paint = Paint()

    override suspend fun fetchEmojiByName(emoji: String): Boolean {
        // Any failure, whether from refreshing or from the match call, falls through to the glyph
        // check. Only a match result of 1 counts as supported.
        val emojisResponse = emojiCompatProvider.refreshEmojis()
        return emojisResponse
            .mapCatching { it.getEmojiMatch(emoji, Int.MAX_VALUE) == 1 }
            .getOrDefault(hasGlyph(emoji))
    }

    /**
     * Reports whether this single emoji can be shown.
     */
    override suspend fun fetchCategories(): Boolean = fetchEmojiByName("🥱")

    private fun hasGlyph(s: String): Boolean = paint.hasGlyph(s)

    private companion object
}
