/*
 * Parses a trigger as the sync API delivers it, converts it to its database row, and round-trips
 * the row's conditions through the JSON converter used for the conditions column.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.MoshiFactory
import com.qualeren.sdk.internal.framework.database.StringListConverter
import com.qualeren.sdk.internal.framework.triggers.ConditionContext
import com.qualeren.sdk.internal.framework.triggers.ConditionNetwork
import com.qualeren.sdk.internal.framework.triggers.ConditionOr
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class ApiTriggerTest {
    @Test
    fun syncedTriggerKeepsItsConditionsInTheStoredRow() {
        val moshi = MoshiFactory.createMoshi()
        // The converter is given the same Moshi the trigger is parsed with before it writes and
        // reads conditions.
        StringListConverter.moshi = moshi
        // The two conditions are a plain context one and an or-group holding a network one, so
        // both a leaf and a nested condition are round-tripped.
        val trigger = moshi.adapter(ApiTrigger::class.java).fromJson(
            """{"uid":"t1","advert_id":"a1","start_time":"2024-01-02T03:04:05Z","rate_limit_minutes":5,""" +
                """"conditions":[{"context":"browser"},{"or":[{"network_connection":"wifi"}]}],"diffOperation":"insert"}"""
        )!!
        assertEquals("insert", trigger.diffOperation)
        val row = trigger.toTriggerRow()
        assertEquals("t1", row.uid)
        // The Z-suffixed start time keeps the same clock fields in the row's LocalDateTime.
        assertEquals(LocalDateTime.of(2024, 1, 2, 3, 4, 5), row.startTime)
        // The conditions column holds them as JSON; reading it back gives the same conditions.
        val stored = StringListConverter.parseTriggers(StringListConverter.triggersToJson(row.conditions))
        assertEquals(ConditionContext(ConditionContext.ContextType.BROWSER), stored[0])
        // The or-group comes back as ConditionOr, with its network condition first.
        assertEquals(ConditionNetwork("wifi"), (stored[1] as ConditionOr).conditions!![0])
    }
}
