/*
 * Rate-limits triggers: one passes if never displayed, if its limit is not positive, or if whole
 * minutes since its last display reach the limit.
 */
package com.qualeren.sdk.internal.repository.adverts

import com.qualeren.sdk.internal.framework.database.TriggerEntity
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

internal class AdvertTriggerFilter {
    fun matches(trigger: TriggerEntity): Boolean =
        trigger.lastDisplayed == null ||
            trigger.rateLimitMinutes <= 0 ||
            Duration.between(trigger.lastDisplayed, LocalDateTime.now()).toMinutes() >= trigger.rateLimitMinutes
}
