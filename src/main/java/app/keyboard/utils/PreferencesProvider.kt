/*
 * Opens SharedPreferences whose file names always carry the app prefix from AppNames.
 */
package app.keyboard.utils

import android.content.Context
import android.content.SharedPreferences

object PreferencesProvider {
  @JvmStatic
  fun defaultPreferences(context: Context): SharedPreferences {
    // Private mode, so only this app can read the file.
    return context.getSharedPreferences(preferencesName(), Context.MODE_PRIVATE)
  }

  @JvmStatic
  fun preferencesName(): String =
    with(
      AppNames,
    ) {
      // The default file is named "preferences" with the app prefix.
      withAppPrefix("preferences")
    }

  @JvmStatic
  fun preferencesFor(context: Context, name: String): SharedPreferences {
    // Same as preferencesForMode, with MODE_PRIVATE.
    return preferencesForMode(context, name)
  }

  @JvmStatic
  fun preferencesForMode(context: Context, name: String, mode: Int = Context.MODE_PRIVATE): SharedPreferences {
    // The prefix is added here as well, so callers pass only the short name.
    return context.getSharedPreferences(AppNames.withAppPrefix(name), mode)
  }
}
