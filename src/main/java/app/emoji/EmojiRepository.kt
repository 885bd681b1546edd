package app.emoji

import java.util.Locale
import zv.w_2

internal interface EmojiRepository {
	fun observeEmojis(category: String): w_2<List<Emoji>>

	fun observeHasRecent(): w_2<Boolean>

	suspend fun loadCategories(): List<Category>

	suspend fun loadRecent(): List<Emoji>

	fun observeCategories(): w_2<List<Category>>

	/**
	 * Receives the selected skin-tone modifier, or null when the emoji carries no tone.
	 */
	suspend fun addRecent(id: Int?)

	fun observeRecent(): w_2<List<Emoji>>

	suspend fun getEmoji(id: String): Emoji?

	suspend fun getVariants(category: String): List<String>?

	suspend fun searchEmojis(
		locales: List<Locale>,
		query: String,
	): List<Emoji>

	/**
	 * label is the glyph shown and inserted; variations may be empty.
	 */
	internal data class Emoji(
		val label: String,
		val variations: List<String>,
	)

	internal data class Category(
		val id: String,
		val iconId: Int,
	)
}
