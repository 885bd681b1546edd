/*
 * Holds one trigger row: advert id, optional start and end times, a rate limit in minutes, the
 * last display time and its conditions.
 */
package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.internal.framework.triggers.TriggerCondition
import org.threeten.bp.LocalDateTime

internal class TriggerEntity(
    val id: Int,
    val uid: String,
    val advertId: String?,
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime?,
    val rateLimitMinutes: Int,
    val lastDisplayed: LocalDateTime?,
    val conditions: Array<TriggerCondition>
) {

    // Equality and hash code depend on the uid only

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is means a subclass instance never equals a
        // TriggerEntity, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        val that = other as TriggerEntity
        return uid == that.uid
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    override fun toString(): String {
        val id = this.id
        val uid = this.uid
        val advertId = this.advertId
        val startTime = this.startTime
        val endTime = this.endTime
        val rateLimitMinutes = this.rateLimitMinutes
        val lastDisplayed = this.lastDisplayed
        // contentToString prints the conditions' elements; an array's own toString gives only its
        // type and identity hash.
        val conditions = this.conditions.contentToString()

        return "TriggerEntity(id=$id, uid=$uid, advertId=$advertId, startTime=$startTime, endTime=$endTime, rateLimitMinutes=$rateLimitMinutes, lastDisplayed=$lastDisplayed, conditions=$conditions)"
    }
}
