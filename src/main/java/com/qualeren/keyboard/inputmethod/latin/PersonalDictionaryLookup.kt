package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.UserDictionary
import app.keyboard.utils.AppLog
import java.util.Locale

/**
 * The shortcuts of the system's personal dictionary (UserDictionary.Words), by locale: a shortcut
 * typed expands to its word. [open] loads them and follows changes; [close] stops following.
 */
class PersonalDictionaryLookup(
    private val context: Context,
    private val serviceName: String,
) {

    /** Locale string ("" for all locales) to shortcut to word. */
    @Volatile
    private var shortcutsByLocale: Map<String, Map<String, String>> = emptyMap()

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            load()
        }
    }

    private var isOpen = false

    fun open() {
        if (!isOpen) {
            isOpen = true
            context.contentResolver.registerContentObserver(UserDictionary.Words.CONTENT_URI, true, observer)
        }
        load()
    }

    fun close() {
        if (!isOpen) return
        isOpen = false
        context.contentResolver.unregisterContentObserver(observer)
        shortcutsByLocale = emptyMap()
    }

    /**
     * The word [shortcut] stands for: from the entries of [locale], else of its language, else of
     * all locales. Null if there is none.
     */
    fun expandShortcut(shortcut: String, locale: Locale): String? {
        val shortcuts = shortcutsByLocale
        return shortcuts[locale.toString()]?.get(shortcut)
            ?: shortcuts[locale.language]?.get(shortcut)
            ?: shortcuts[""]?.get(shortcut)
    }

    private fun load() {
        val loaded = HashMap<String, HashMap<String, String>>()
        try {
            context.contentResolver.query(
                UserDictionary.Words.CONTENT_URI,
                arrayOf(UserDictionary.Words.WORD, UserDictionary.Words.SHORTCUT, UserDictionary.Words.LOCALE),
                null,
                null,
                null,
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val word = cursor.getString(0) ?: continue
                    val shortcut = cursor.getString(1)?.takeIf { it.isNotEmpty() } ?: continue
                    val locale = cursor.getString(2).orEmpty()
                    loaded.getOrPut(locale) { HashMap() }[shortcut] = word
                }
            }
        } catch (e: RuntimeException) {
            // A missing or refusing provider leaves no shortcuts.
            AppLog.debug("$serviceName: cannot read the personal dictionary: $e")
        }
        shortcutsByLocale = loaded
    }
}
