package com.qualeren.sdk.emoji.domain

/**
 * Modifiers are the Unicode skin tone code points U+1F3FB to U+1F3FF.
 */
enum class EmojiSkinTone(val modifier: Int) {
    LIGHT(0x1F3FB), MEDIUM_LIGHT(0x1F3FC), MEDIUM(0x1F3FD), MEDIUM_DARK(0x1F3FE), DARK(0x1F3FF);

    companion object {
        private val modifierMap = entries.associateBy { it.modifier }

        /** Returns skin tone that corresponds to [modifier] or `null` if it does not match any skin tone */
        fun fromModifier(modifier: Int): EmojiSkinTone? = modifierMap[modifier]

        /** Returns skin tone that corresponds to [emoji] or `null` if it does not have any skin tone */
        fun fromEmoji(emoji: String): EmojiSkinTone? {
            // The emoji is walked by code point, so surrogate pairs count as one modifier.
            val codePointCount = emoji.codePointCount(0, emoji.length)
            val codePoints = (0 until codePointCount).map { emoji.codePointAt(emoji.offsetByCodePoints(0, it)) }
            // Enum order wins over string order. An emoji holding DARK then LIGHT returns LIGHT.
            // An empty string returns null.
            return entries.firstOrNull { it.modifier in codePoints }
        }
    }
}
