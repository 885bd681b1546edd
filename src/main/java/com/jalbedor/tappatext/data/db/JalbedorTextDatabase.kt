/*
 * Room database class that hands out the MessageDao for stored messages.
 */
package com.jalbedor.tappatext.data.db

import androidx.room.RoomDatabase
import app.data.MessageDao

abstract class JalbedorTextDatabase : RoomDatabase() {
  abstract fun messageDao(): MessageDao
}
