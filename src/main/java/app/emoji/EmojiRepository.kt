/*
 * Declares the emoji data source, with Rx Singles for categories, category, recent and has-recent
 * lists, and suspend calls for search, lookup, usage recording and the saved skin tone.
 */
package app.emoji

import java.util.Locale
import io.reactivex.Single

interface EmojiRepository {
	fun observeEmojis(category: String): Single<List<Emoji>>

	fun observeHasRecent(): Single<Boolean>

	suspend fun loadSkinTone(): Int?

	suspend fun loadAllEmojis(): List<Emoji>

	fun observeCategories(): Single<List<Category>>

	suspend fun saveSkinTone(skinTone: Int?)

	fun observeRecent(): Single<List<Emoji>>

	suspend fun getEmoji(id: String): Emoji?

	suspend fun recordUsage(emoji: String)

	suspend fun searchEmojis(
		locales: List<Locale>,
		query: String,
	): List<Emoji>

	data class Emoji(
		val label: String,
		val variations: List<String>,
	)

	data class Category(
		val id: String,
		val iconId: Int,
	)
}
