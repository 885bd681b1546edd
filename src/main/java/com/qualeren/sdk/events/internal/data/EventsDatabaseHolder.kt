/*
 * Builds the events database lazily, once, from the provider's Room builder, and hands it out only
 * on background threads.
 */
package com.qualeren.sdk.events.internal.data

import com.qualeren.sdk.internal.commons.DependencyProvider
import com.qualeren.sdk.internal.requireBackgroundThread

internal class EventsDatabaseHolder(databaseBuilder: DependencyProvider) {
    private val databaseLazy = lazy { databaseBuilder.getConfig().build() as EventsDatabase }

    private val database
        get() = databaseLazy.value

    val eventsDatabase: EventsDatabase
        get() {
            // The thread check runs on every access, before the first access triggers the build.
            requireBackgroundThread()
            return database
        }
}
