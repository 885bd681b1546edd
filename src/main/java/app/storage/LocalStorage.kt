package app.storage

import android.content.Context
import java.util.UUID

/**
 * Values the chat keeps on the device: the token that identifies this user to the chat server,
 * created once and then reused.
 */
class LocalStorage(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getUserToken(): String =
        prefs.getString(KEY_USER_TOKEN, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_USER_TOKEN, it).apply() }

    private companion object {
        const val PREFS_NAME = "chat_storage"
        const val KEY_USER_TOKEN = "user_token"
    }
}
