/*
 * Hands out a Room builder for ThemesDatabase, kept as themes.db under noBackupFilesDir, which
 * Android leaves out of automatic backup; main-thread queries are allowed, and callers must still
 * call build().
 */
package themes.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import com.qualeren.sdk.internal.commons.DependencyProvider
import java.io.File

class ThemesDatabaseFactory(private val context: Context) : DependencyProvider {
    override fun getConfig(): RoomDatabase.Builder<ThemesDatabase> =
        Room.databaseBuilder(
            context,
            ThemesDatabase::class.java,
            File(context.noBackupFilesDir, "themes.db").path
        ).allowMainThreadQueries()
}
