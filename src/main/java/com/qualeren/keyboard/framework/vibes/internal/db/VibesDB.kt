/*
 * Room database that exposes the recent-emoji DAO.
 */
package com.qualeren.keyboard.framework.vibes.internal.db

import androidx.room.RoomDatabase
import app.database.RecentEmojisDao

abstract class VibesDB : RoomDatabase() {
    abstract fun dao(): RecentEmojisDao
}
