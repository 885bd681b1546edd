/*
 * Counts clicks and impressions per uid in the database's channel table, with the reads and writes
 * done off the caller's thread. Each tracking call logs, then launches a background task that
 * looks up the uid's row and either raises the matching counter by one or inserts a new row with
 * that counter at one. Impressions pass through an in-memory throttle first, so a uid seen again
 * within a minute of its last counted impression is dropped. Errors inside a task are logged and
 * not rethrown.
 */
package com.qualeren.sdk.internal.framework.analytics

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.BackgroundTasks
import com.qualeren.sdk.internal.framework.database.AnalyticEntity
import com.qualeren.sdk.internal.framework.database.AnalyticsClicksUpdate
import com.qualeren.sdk.internal.framework.database.AnalyticsImpressionsUpdate
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import app.keyboard.utils.AppLog

internal class Analytics(private val proxy: DatabaseProvider2) {

    /**
     * Holds the last counted time per uid for this instance only, so a new Analytics starts with
     * no history.
     */
    private val throttle = ImpressionThrottle()

    fun trackClick(type: String, uid: String) {
        AppLog.debug("onClick type=$type uid=$uid")

        BackgroundTasks.launchBackground {
            try {
                with(proxy.database.channelDao()) {
                    val data = findByUid(uid).firstOrNull()
                    if (data != null) {
                        updateClicks(AnalyticsClicksUpdate(data.id, data.clicks + 1))
                    } else {
                        // A new row sets clicks to one; the impression count is not set here.
                        val entry = AnalyticEntity(uid = uid, type = type, clicks = 1)
                        insert(entry)
                    }
                }
            } catch (e: Exception) {
                // The caller has already returned, so the error is only wrapped with its cause and
                // logged.
                AppLog.errorThrowable(MochaSdkException("Exception in Analytics::onClick: ${e.message}", e))
            }
        }
    }

    fun trackImpression(type: String, uid: String) {
        AppLog.debug("onImpression type=$type uid=$uid")

        // The throttle records the time as soon as it returns true, before the write runs, so a
        // failed write still blocks that uid for a minute.
        if (throttle.shouldCountImpression(uid)) {
            BackgroundTasks.launchBackground {
                try {
                    with(proxy.database.channelDao()) {
                        val data = findByUid(uid).firstOrNull()
                        if (data != null) {
                            updateImpressions(AnalyticsImpressionsUpdate(data.id, data.impressions + 1))
                        } else {
                            val entry = AnalyticEntity(uid = uid, type = type, impressions = 1)
                            insert(entry)
                        }
                    }
                } catch (e: Exception) {
                    AppLog.errorThrowable(MochaSdkException("Exception in Analytics::onImpression: ${e.message}", e))
                }
            }
        }
    }

    companion object
}
