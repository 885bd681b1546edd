/*
 * Saves the user id to a private shared-preferences file and to the analytics settings store, and
 * reads the locale straight from the locale tracker.
 */
package com.qualeren.sdk.user

import analytics.SettingsStore
import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit
import com.qualeren.sdk.internal.framework.data.LocaleTracker

class UserRepository internal constructor(
    context: Context,
    private val analytics: SettingsStore,
    private val localeDetector: LocaleTracker,
) {

    private val preferences = context.getSharedPreferences("user-preferences", MODE_PRIVATE)

    fun getLocale(): String? = localeDetector.userLocale

    /**
     * A null id goes to both stores, and shared preferences removes the key when putString gets
     * null.
     */
    fun saveUserId(userId: String?) {
        preferences.edit { putString("user-id", userId) }
        analytics.putString2("client_user_id", userId)
    }

    private companion object
}
