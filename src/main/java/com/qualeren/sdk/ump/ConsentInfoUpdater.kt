/*
 * Refreshes consent information for an activity and reports the outcome as a Result.
 */
package com.qualeren.sdk.ump

import android.app.Activity

interface ConsentInfoUpdater {
    suspend fun refreshConsentInfo(activity: Activity, testDeviceIds: List<String> = emptyList()): Result<Unit>
}
