package app.chat

import android.content.Context
import app.data.MessageDao
import app.keyboard.utils.isInternetConnected

/**
 * Limits how many chat requests the user sends: counts the user messages stored in the last
 * period and compares them with the limit.
 */
class RateLimiter(
    private val context: Context,
    private val messageDao: MessageDao,
    private val maxRequests: Int = DEFAULT_MAX_REQUESTS,
    private val periodMillis: Long = DEFAULT_PERIOD_MILLIS,
) {
    suspend fun check(): ChatAvailability {
        if (!context.isInternetConnected()) return ChatAvailability.NoInternet
        val sent = messageDao.countUserMessagesSince(System.currentTimeMillis() - periodMillis)
        return if (sent >= maxRequests) ChatAvailability.RequestLimit.Exceeded else ChatAvailability.Available
    }

    private companion object {
        const val DEFAULT_MAX_REQUESTS = 50
        const val DEFAULT_PERIOD_MILLIS = 24 * 60 * 60 * 1000L
    }
}
