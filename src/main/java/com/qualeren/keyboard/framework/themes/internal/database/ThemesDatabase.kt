package com.qualeren.keyboard.framework.themes.internal.database

import b5.t_2
import storage.ThemeStore

abstract class ThemesDatabase : t_2() {

  /**
   * Each concrete database exposes its ThemeStore through this accessor.
   */
  abstract fun getThemeStore(): ThemeStore
}
