package com.qualeren.sdk.internal.commons;

import androidx.room.RoomDatabase;

/**
 * Single accessor for the RoomDatabase.Builder config; it takes no arguments.
 */
public interface DependencyProvider {

    RoomDatabase.Builder getConfig();
}
