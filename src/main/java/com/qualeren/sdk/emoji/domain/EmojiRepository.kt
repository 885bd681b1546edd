/*
 * Suspending access to emoji bundles by category, by emoji or by a search over given columns, plus
 * the list of categories.
 */
package com.qualeren.sdk.emoji.domain

import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.emoji.EmojiCategory

interface EmojiRepository {
    suspend fun getEmojisForCategory(category: EmojiCategory): List<EmojiBundle>
    suspend fun getEmoji(emoji: String): List<EmojiBundle>
    suspend fun search(query: String, columns: List<String>): List<EmojiBundle>
    suspend fun getCategories(): List<EmojiCategory>
}
