/*
 * Room database type for stored events, exposing their DAO.
 */
package com.qualeren.sdk.events.internal.data

import androidx.room.RoomDatabase

abstract class EventsDatabase : RoomDatabase() {
    abstract val eventDao: EventDao
}
