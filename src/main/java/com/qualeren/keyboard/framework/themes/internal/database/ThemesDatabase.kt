/*
 * Abstract Room database whose only member hands out a ThemeStore accessor.
 */
package com.qualeren.keyboard.framework.themes.internal.database

import androidx.room.RoomDatabase
import storage.ThemeStore

abstract class ThemesDatabase : RoomDatabase() {

  abstract fun getThemeStore(): ThemeStore
}
