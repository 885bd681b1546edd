/*
 * Declares suspending emoji loading: loadEmojis returns nothing, and refreshEmojis returns the
 * EmojiCompat instance or a failure.
 */
package com.qualeren.sdk.emoji

import androidx.emoji2.text.EmojiCompat

interface EmojiSdkApi {
    suspend fun loadEmojis()
    suspend fun refreshEmojis(): Result<EmojiCompat>
}
