/*
 * Exposes a single static entry point that builds the themes database from an Android context.
 */
package app.theme

import android.content.Context
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import themes.storage.ThemesDatabaseFactory as ThemesDatabaseBuilder

abstract class ThemesDatabaseFactory {
    companion object {
        /**
         * Each call builds a new database instance from the builder's config.
         */
        fun createDatabase(context: Context): ThemesDatabase =
            ThemesDatabaseBuilder(context).config.build()
    }
}
