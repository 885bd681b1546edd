package themes.storage

import android.content.Context
import b5.s_2
import b5.t_2
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import com.qualeren.sdk.internal.commons.DependencyProvider
import java.io.File

class ThemesDatabaseFactory(private val context: Context) : DependencyProvider {
    /**
     * The file lives in noBackupFilesDir, so Android auto-backup never copies or restores it.
     */
    override fun getConfig(): t_2.a_2 =
        s_2.a(
            context,
            ThemesDatabase::class.java,
            File(context.noBackupFilesDir, "themes.db").path
        ).c()
}
