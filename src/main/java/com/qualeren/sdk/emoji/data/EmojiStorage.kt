/*
 * Suspending store of emoji bundles: a file import with no result, and saves, deletes and lookups
 * that each return bundles.
 */
package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle
import java.io.File

interface EmojiStorage {
    suspend fun importFromFile(file: File)
    suspend fun saveEmojis(searchTerm: List<String>, columns: List<String>): List<EmojiBundle>
    suspend fun deleteEmoji(category: String): List<EmojiBundle>
    suspend fun getEmoji(emoji: String): List<EmojiBundle>
}
