/*
 * Every query suspends and returns lists of SDK emoji types; categories from getCategories can be
 * passed back to getEmojisForCategory, while search takes category names as strings.
 */
package app.emoji

import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.emoji.EmojiCategory

/**
 * Emoji queries, answered by the SDK's emoji module.
 */
interface EmojiDataSource {
   suspend fun getCategories(): List<EmojiCategory>

   suspend fun getEmoji(emoji: String): List<EmojiBundle>

   suspend fun getEmojisForCategory(category: EmojiCategory): List<EmojiBundle>

   suspend fun search(query: String, categories: List<String>): List<EmojiBundle>
}
