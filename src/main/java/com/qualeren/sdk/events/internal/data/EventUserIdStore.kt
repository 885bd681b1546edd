/*
 * Keeps an anonymous event user id in preferences: a random UUID together with its creation time.
 * getUserId returns the stored id until the end of the day it was created, then generates and
 * saves a fresh one. A missing id or a missing creation time also forces a new id. When the
 * optional Clock is set, it replaces the system UTC clock for the current time.
 */
package com.qualeren.sdk.events.internal.data

import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.getUtcZone
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import java.util.UUID

internal class EventUserIdStore(preferences: PreferenceStore) {
    private val userIdPreference = preferences.stringPreference("events_user_id", null)
    private val userIdCreatedTimePreference = preferences.longPreference("events_user_id_created_time")

    private var overrideInstant: Clock? = null

    fun getUserId(): String {
        return getOrCreateUserId()
    }

    private fun getOrCreateUserId(): String {
        return if (isExpired()) {
            generateUserId()
        } else {
            userIdPreference.getValue() ?: generateUserId()
        }
    }

    private fun generateUserId(): String {
        val userId = UUID.randomUUID().toString()
        userIdPreference.setValue(userId)
        userIdCreatedTimePreference.setValue(currentTime().toInstant().toEpochMilli())
        return userId
    }

    private fun isExpired(): Boolean {
        val userIdCreatedTime = userIdCreatedTimePreference.getValue()
        val expiryTime = userIdCreatedTime?.let {
            // Example: an id created at 10:00 on day D gives D+1 10:00 after adding 24 hours.
            // Truncating gives D+1 00:00, and subtracting 1 ns gives D 23:59:59.999999999, so the
            // id expires at the midnight that ends its creation day.
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.toLong()), getUtcZone()).plusHours(24).withHour(0).withMinute(0).withSecond(0).withNano(0).minusNanos(1)
        }

        // A missing creation time counts as expired.
        return expiryTime?.let { currentTime().isAfter(it) } ?: true
    }

    private fun currentTime(): ZonedDateTime {
        return overrideInstant?.let { ZonedDateTime.now(it) } ?: ZonedDateTime.now(ZoneOffset.UTC)
    }
}
