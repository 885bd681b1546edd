/*
 * Keeps the ref bookkeeping for one SyncType. It stores a SyncPreference under the type's syncTag
 * and asks the remote for the head ref. fetchHeadRef builds the campaign path from the client
 * config, can swap "head" for a given ref, and returns the key from the response body. saveRefs
 * writes a new preference stamped with the app version and the current time, and
 * getStoredPreference then returns that entry. resetRefs removes the stored entry. trackEvent
 * hands events to the events SDK.
 */
package com.qualeren.sdk.sync

import android.content.Context
import com.qualeren.sdk.events.Event
import com.qualeren.sdk.internal.currentTimeMillis
import com.qualeren.sdk.internal.SdkUtils.eventsSdk
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.data.SyncPreference
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.getAppVersion
import com.qualeren.sdk.sync.api.ApiLinkService
import com.qualeren.sdk.sync.api.SyncRemoteApi

internal class SyncRefHandler(
    private val campaignId: SyncType,
    private val context: Context,
    private val preferences: PreferenceStore,
    private val syncDataApi: ApiLinkService,
    private val syncDiffApi: SyncRemoteApi,
    private val clientConfigLoader: ClientConfigRepository,
) {

    /**
     * Uses its parameter rather than the constructor's campaignId, so it removes whichever type's
     * entry the caller names.
     */
    fun resetRefs(campaignId: SyncType) {
        // clear any existing sync information
        preferences.removeValue(campaignId.syncTag)
    }

    /** Overwrites as most recently set data refs */
    fun saveRefs(currentRef: String = "", headRef: String, dataVersion: String? = null) {
        // The entry is keyed by syncTag, so each save replaces this type's previous entry. The app
        // version and time are read at call time, currentRef defaults to an empty string and
        // dataVersion defaults to null.
        preferences.putSyncPreference(
            value = SyncPreference(
                key = campaignId.syncTag,
                dataId = headRef,
                currentRef = currentRef,
                appVersion = context.getAppVersion(),
                dataVersion = dataVersion,
                syncUtcTime = currentTimeMillis(),
            )
        )
    }

    /** Returns the head ref for [campaignId], or `null` on failure. */
    fun fetchHeadRef(ref: String?): String? {
        // Example: if the built path contains "head" and ref is "abc", every "head" becomes "abc".
        // The match is case-sensitive, and a null ref leaves the path unchanged.
        val path = clientConfigLoader.buildCampaignPath(campaignId)
            .let { if (ref != null) it.replace("head", ref, false) else it }

        // execute() blocks the calling thread, and I/O failures surface as thrown exceptions, not
        // as a null return.
        val response = syncDiffApi.fetchRef(path).execute()
        // Returns null for a non-successful response or an empty body.
        return if (response.isSuccessful) response.body()?.key else null
    }

    /** The most recent preference for the sync type */
    fun getStoredPreference(): SyncPreference? = preferences.getSyncPreference(campaignId.syncTag)

    fun trackEvent(event: Event) {
        eventsSdk.trackEvent(event)
    }
}
