package app.database

/**
 * A recently used emoji: the emoji as inserted, its base emoji, and when it was used.
 */
data class RecentEmoji(
    val emoji: String,
    val base: String,
    val timestamp: Long,
)
