package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.internal.SdkUtils2

/**
 * This class explicitly handles the laziness of the SDK's database.
 *
 * Calls to [database] check for a background thread before the database is loaded.
 */
class DatabaseProvider2(databaseBuilder: DatabaseProvider) {
    /**
     * The database is built at most once, on first access. Kotlin's default lazy is synchronized.
     */
    private val lazyDatabase: Lazy<Database> = lazy { databaseBuilder.getConfig().build() }

    /**
     * Requires a background thread.
     */
    val database: Database get() {
        // The thread check runs on every access, even after the database is built.
        SdkUtils2.requireBackgroundThread()
        return resolveDatabase()
    }

    /**
     * Do not access this extraneously. Use the [database] accessor.
     */
    private fun resolveDatabase(): Database {
        return lazyDatabase.value
    }
}
