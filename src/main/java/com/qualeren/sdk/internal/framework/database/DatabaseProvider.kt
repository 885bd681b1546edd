/*
 * Prepares the Room builder for Database. It opens the database through the Requery SQLite helper,
 * using the path and two native SQLite extensions supplied by the helper factory, and registers
 * the migrations and a creation callback. An optional configurator can adjust the builder last.
 * When the database file is first created, the callback runs table statements formatted with the
 * device's stemmer name and then clears the stored preferences. Callers receive the builder rather
 * than a built database, so they decide when it is built.
 */
package com.qualeren.sdk.internal.framework.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.qualeren.sdk.internal.commons.DependencyProvider
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.database.sql.SqlExecutor
import com.qualeren.sdk.internal.framework.database.sql.SqlFormatter
import com.qualeren.sdk.internal.framework.database.stemming.DeviceStemmerProvider
import app.keyboard.utils.AppLog
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory.ConfigurationOptions
import io.requery.android.database.sqlite.SQLiteCustomExtension
import io.requery.android.database.sqlite.SQLiteDatabaseConfiguration
import java.io.File

class DatabaseProvider internal constructor(
    private val context: Context,
    private val preferences: PreferenceStore,
    private val tableData: SqlFormatter,
    private val sqlTableGenerator: SqlExecutor,
    private val stemmerResolver: DeviceStemmerProvider,
    private val databasePath: String,
    private val configurator: ((RoomDatabase.Builder<Database>) -> Unit)?,
) : DependencyProvider {

    /**
     * The configurator runs after the factory, callback and migrations are set, so it can add to
     * or override those settings before the caller builds.
     */
    override fun getConfig(): RoomDatabase.Builder<Database> =
        Room.databaseBuilder(
            context,
            Database::class.java,
            "mocha.db"
        )
            .openHelperFactory(createOpenHelperFactory(databasePath))
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    // Room calls onCreate only when it creates the database, not on later opens.
                    // The full-text tables are therefore generated once, and preferences are reset
                    // alongside an empty database.
                    generateFtsTables(db)
                    preferences.clearPreferences()
                }
            })
            .addMigrations(*DatabaseMigrations.migrations).also { configuration ->
                configurator?.invoke(configuration)
            }

    /**
     * Asks the stemmer provider for a name, substitutes it into the table definitions through
     * formatStemmer, and executes each resulting statement in order on the connection being
     * created.
     */
    private fun generateFtsTables(db: SupportSQLiteDatabase) {
        val stemmer = stemmerResolver.getStemmerName()
        AppLog.debug("generateFtsTables with stemmer: $stemmer")
        sqlTableGenerator.createStatements(tableData.formatStemmer(stemmer)).forEach {
            db.execSQL(it)
        }
    }

    companion object Helper {
        /**
         * Resolves the mocha.db file inside noBackupFilesDir and returns its path as a string, in
         * the form the databasePath parameter takes.
         */
        fun Context.getDatabasePath(): String {
            return getDatabaseFile(this).path
        }

        /**
         * A single ConfigurationOptions entry means every database opened through this factory
         * takes its configuration from createConfiguration.
         */
        fun createOpenHelperFactory(databasePath: String): SupportSQLiteOpenHelper.Factory {
            return RequerySQLiteOpenHelperFactory(listOf(
                ConfigurationOptions { source: SQLiteDatabaseConfiguration ->
                    return@ConfigurationOptions createConfiguration(databasePath, source)
                }
            ))
        }

        /**
         * Returns a configuration for databasePath that loads the stemmer and spellfix extensions
         * by library name and init entry point. The open flags value is passed through unchanged.
         */
        private fun createConfiguration(databasePath: String, configuration: SQLiteDatabaseConfiguration): SQLiteDatabaseConfiguration {
            return SQLiteDatabaseConfiguration(
                databasePath, 32774 /* open flags */, emptyList<Nothing>(), emptyList<Nothing>(), listOf(
                SQLiteCustomExtension(
                    "liblibstemmer_c",
                    "sqlite3_extension_init"
                ),
                SQLiteCustomExtension(
                    "libspellfix1_c",
                    "sqlite3_spellfix_init"
                )
            ))
        }

        /**
         * Files under noBackupFilesDir are excluded from Android automatic backup.
         */
        private fun getDatabaseFile(context: Context): File {
            return File(context.noBackupFilesDir, "mocha.db")
        }
    }
}
