package app.database

/**
 * Access to the recently used emojis.
 */
interface RecentEmojisDao {
    suspend fun get(): List<RecentEmoji>

    suspend fun insert(emoji: RecentEmoji)

    suspend fun getCount(): Int

    suspend fun deleteOldest()
}
