/*
 * Supplies app-wide storage singletons to Dagger: the default shared preferences, the Room
 * database, and its recent-emojis DAO, which comes from that single database instance.
 */
package emoji

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.keyboard.utils.AppNames
import app.keyboard.utils.PreferencesProvider
import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB
import dagger.Module
import dagger.Provides
import app.database.RecentEmojisDao
import javax.inject.Singleton

@Module
abstract class StorageModule {

    @Module
    companion object {

        @Provides
        @Singleton
        fun getPreferences(context: Context): SharedPreferences {
            return PreferencesProvider.defaultPreferences(context)
        }

        @Provides
        @Singleton
        fun getVibesDao(db: VibesDB): RecentEmojisDao {
            return db.dao()
        }

        @Provides
        @Singleton
        fun provideDatabase(context: Context): VibesDB {
            // The database file name gets the app prefix. When a schema change has no defined
            // migration, Room drops and rebuilds the tables, so stored data is lost.
            return Room.databaseBuilder(context, VibesDB::class.java, AppNames.withAppPrefix("vibes"))
                .fallbackToDestructiveMigration()
                .build()
        }

    }

}
