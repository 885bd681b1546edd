package com.qualeren.sdk.events

import android.database.sqlite.SQLiteDatabase
import app.di.AppContainer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EventTrackingTest {

    @Test
    fun theSdkStartRecordsTheInstallAndFirstRunEventsForUpload() {
        // The application's start (KeyboardApplication → MochaSdk.start) tracks both events once.
        val file = AppContainer.instance.getContext().getDatabasePath("events.db")
        var events = emptyList<String>()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (file.exists()) {
                SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                    db.rawQuery("SELECT name, status FROM events", null).use { c ->
                        events = generateSequence { if (c.moveToNext()) c.getString(0) + ":" + c.getString(1) else null }.toList()
                    }
                }
            }
            if (events.size >= 2) break
            Thread.sleep(50)
        }
        assertTrue(events.toString(), events.containsAll(listOf("sdk.install:pending", "sdk.first-run:pending")))
    }
}
