/*
 * Holds one trigger entry from a diff and converts it to a TriggerEntity row. The conversion
 * passes uid through requireNotNull and keeps the advert id and times as given. It turns a null
 * rate limit into 0 and null conditions into an empty array, and always sets id 0 and
 * lastDisplayed null.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.database.TriggerEntity
import com.qualeren.sdk.internal.framework.triggers.TriggerCondition
import com.qualeren.sdk.internal.requireNotNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * start_time and end_time parse only if the Moshi instance can supply a LocalDateTime adapter.
 */
@JsonClass(generateAdapter = true)
internal class ApiTrigger(
    @Json(name = "uid")                 override val uid: String?,
    @Json(name = "advert_id")           val advertId: String?,
    @Json(name = "start_time")          val startTime: LocalDateTime?,
    @Json(name = "end_time")            val endTime: LocalDateTime?,
    @Json(name = "rate_limit_minutes")  val rateLimitMinutes: Int?,
    @Json(name = "conditions")          val conditions: Array<TriggerCondition>?,
    @Json(name = "diffOperation")       override val diffOperation: String?,
) : DiffItem {

    /**
     * Converts this API response to a database row.
     */
    fun toTriggerRow(): TriggerEntity =
        TriggerEntity(
            id = 0,
            uid = uid.requireNotNull("ApiTrigger Missing: uid"),
            advertId = advertId,
            startTime = startTime,
            endTime = endTime,
            rateLimitMinutes = rateLimitMinutes ?: 0,
            lastDisplayed = null,
            conditions = conditions ?: arrayOf()
        )
}
