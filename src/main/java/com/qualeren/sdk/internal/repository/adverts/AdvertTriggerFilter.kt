package com.qualeren.sdk.internal.repository.adverts

import com.qualeren.sdk.internal.framework.database.TriggerEntity
import m30.d_2
import m30.g_2

internal class AdvertTriggerFilter {
    /**
     * Passes when the trigger was never shown, when rateLimitMinutes is zero or negative, or when
     * enough time has elapsed.
     */
    fun matches(trigger: TriggerEntity): Boolean =
        trigger.lastDisplayed == null ||
            trigger.rateLimitMinutes <= 0 ||
            d_2.b(trigger.lastDisplayed, g_2.K()).u() >= trigger.rateLimitMinutes
}
