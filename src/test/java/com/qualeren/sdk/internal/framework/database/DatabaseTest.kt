/*
 * Checks the keyboard theme DAO on an in-memory Room database: two rows inserted, one updated and
 * one deleted by uid, leaving one row.
 */
package com.qualeren.sdk.internal.framework.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Main-thread queries are allowed because the test calls the DAO directly on its own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries().build()

    @Test
    fun keyboardThemesAreStoredUpdatedAndDeletedByUid() {
        val dao = db.keyboardThemeDao()
        dao.insert(listOf(KeyboardThemeEntity(1, "a", "{}"), KeyboardThemeEntity(2, "b", null)))
        dao.update(listOf(KeyboardThemeEntity(1, "a", "{\"v\":2}")))
        assertEquals("{\"v\":2}", dao.findByUid("a").json)
        dao.delete(listOf("b"))
        assertNull(dao.findByUid("b"))
        assertEquals(1, dao.count())
    }
}
