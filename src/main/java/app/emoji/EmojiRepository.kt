package app.emoji

import java.util.Locale
import io.reactivex.Single

internal interface EmojiRepository {
	fun observeEmojis(category: String): Single<List<Emoji>>

	fun observeHasRecent(): Single<Boolean>

	suspend fun loadCategories(): List<Category>

	suspend fun loadRecent(): List<Emoji>

	fun observeCategories(): Single<List<Category>>

	/**
	 * Receives the selected skin-tone modifier, or null when the emoji carries no tone.
	 */
	suspend fun addRecent(id: Int?)

	fun observeRecent(): Single<List<Emoji>>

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
