/*
 * Stores each model's version string under the key "<name>-version" in the SharedPreferences it is
 * given.
 */
package com.qualeren.sdk.ml.internal.framework.preferences

import android.content.SharedPreferences

internal class VersionPreferences(
    private val preferences: SharedPreferences,
) {
    fun getVersion(name: String): String? {
        // Returns null when no version has been saved for that name yet.
        return preferences.getString("$name-version", null)
    }

    fun saveVersion(name: String, version: String) {
        preferences.edit()
            .putString("$name-version", version)
            .apply()
    }

    /**
     * Exposes the underlying preferences so the migration can write into them directly.
     */
    fun preferences() = preferences
}
