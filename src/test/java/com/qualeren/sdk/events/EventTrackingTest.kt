/*
 * A Robolectric test of the event pipeline started with the app. It watches the SDK's events
 * database for the install and first-run rows, goes online, checks that the local server receives
 * both with the app's campaign id, and then waits for both rows to reach success.
 */
package com.qualeren.sdk.events

import android.database.sqlite.SQLiteDatabase
import app.di.AppContainer
import app.keyboard.goOnline
import app.keyboard.localServer
import app.keyboard.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTrackingTest {
    private val context = AppContainer.instance.getContext()

    @Test
    fun theSdkStartRecordsTheInstallAndFirstRunEventsAndUploadsThem() {
        // The application's start (KeyboardApplication → MochaSdk.start) records both events once
        // and enqueues the event worker; online, the worker uploads them to the server.
        val server = localServer()
        // The app is still offline here, so both rows must first show as pending.
        waitFor { statuses().takeIf { it.containsAll(EVENTS.map { "$it:pending" }) } }
        goOnline(context)
        // Exactly two matching uploads are awaited; any other count keeps waitFor polling.
        val seen = waitFor { server.events().filter { it["e"] in EVENTS }.takeIf { it.size == 2 } }
        assertEquals(setOf(context.getString(res.R.string.campaign_id)), seen.map { it["campaignId"] }.toSet())
        // The uploaded rows are marked sent.
        waitFor { statuses().takeIf { it.containsAll(EVENTS.map { "$it:success" }) } }
    }

    private fun statuses(): Set<String> {
        val file = context.getDatabasePath("events.db")
        // Until the SDK has created the file, no statuses are returned, so no missing database is
        // ever opened.
        if (!file.exists()) return emptySet()
        // Opened read-only and each row becomes "name:status", for example "sdk.install:pending".
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name, status FROM events", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) + ":" + c.getString(1) else null }.toSet()
            }
        }
    }

    private companion object {
        val EVENTS = setOf("sdk.install", "sdk.first-run")
    }
}
