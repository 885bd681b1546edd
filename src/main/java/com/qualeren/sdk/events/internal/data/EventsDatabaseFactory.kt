/*
 * Supplies a fresh Room builder for events.db on each getConfig call and leaves building the
 * database to the caller, such as EventsDatabaseHolder.
 */
package com.qualeren.sdk.events.internal.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.qualeren.sdk.internal.commons.DependencyProvider

internal class EventsDatabaseFactory(
    private val context: Context
) : DependencyProvider {
    override fun getConfig(): RoomDatabase.Builder<EventsDatabase> {
        return Room.databaseBuilder(context, EventsDatabase::class.java, "events.db")
    }

    private companion object
}
