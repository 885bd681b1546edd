/*
 * Suspending lookups of emoji bundles by emoji, by category or by a search query; getAllEmojis
 * returns nothing itself.
 */
package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle

interface EmojiQueryApi {
    suspend fun getEmoji(emoji: String): List<EmojiBundle>
    suspend fun getAllEmojis()
    suspend fun getEmojisByCategory(category: String): List<EmojiBundle>
    suspend fun search(query: String, candidates: List<String>): List<EmojiBundle>
}
