/*
 * Moves version entries out of an encrypted preferences file into a plain private preferences file
 * that VersionPreferences wraps. migrateIfNeeded does nothing unless the encrypted file exists.
 * When it does, the entries are copied if decryption succeeds and the file is then deleted either
 * way.
 */
package com.qualeren.sdk.ml.internal.framework.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import java.io.File
import timber.log.Timber

internal class EncryptedPreferencesMigration(private val context: Context) {
    val preferences = VersionPreferences(
        context.getSharedPreferences(
            "jalbedor_ml_preferences",
            Context.MODE_PRIVATE
        )
    )
    /**
     * Points at the XML file that backs the encrypted preferences named "mocha_ml_preferences",
     * inside the app's data directory.
     */
    private val legacyFile = File(ContextCompat.getDataDir(context), "shared_prefs/mocha_ml_preferences.xml")

    // Copies the entries of the legacy encrypted preferences into the plain ones, then deletes the legacy file.
    private fun migrateEncryptedPreferences() {
        Timber.d("encrypted migration started.")
        val encrypted = EncryptedPreferencesOpener(context, "mocha_ml_preferences").openEncryptedPreferences()
        encrypted.onSuccess { prefs ->
            val dst = preferences.preferences().edit()
            copyEntries(dst, prefs.all)
            // apply writes asynchronously, so the copied values may reach disk after the legacy
            // file has already been deleted.
            dst.apply()
        }
        encrypted.exceptionOrNull()?.let {
            Timber.d("failed to read encrypted shared preferences.")
        }

        // Runs on both success and failure, so entries that could not be decrypted are lost, and
        // later calls find no file and skip the migration.
        legacyFile.delete()
        Timber.d("encrypted migration finished and file deleted.")
    }

    private fun copyEntries(dst: SharedPreferences.Editor, all: Map<String, Any?>) {
        all.forEach { entry ->
            val (key, value) = entry
            // String sets and null values fall into the else branch and are not copied; strings
            // are trimmed, so " 3 " is stored as "3".
            when (value) {
                is String -> dst.putString(key, value.trim())
                is Int -> dst.putInt(key, value)
                is Long -> dst.putLong(key, value)
                is Float -> dst.putFloat(key, value)
                is Boolean -> dst.putBoolean(key, value)
                else -> Timber.d("unsupported type: ${value?.javaClass}")
            }
            Timber.d("migrated $key - $value")
        }
    }

    fun migrateIfNeeded() {
        legacyFile.exists().also {
            Timber.d("file `${legacyFile.path}` exists: $it")
        }.takeIf { it }?.let {
            migrateEncryptedPreferences()
        }
    }
}
