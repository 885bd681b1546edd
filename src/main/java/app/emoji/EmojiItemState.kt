/*
 * Holds one emoji grid cell: the emoji shown and its alternative forms.
 */
package app.emoji

internal data class EmojiItemState(
	val emoji: String,
	val variations: List<String>,
)
