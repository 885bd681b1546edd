/*
 * Runs a full sync for one campaign type. execute builds a SyncRefHandler for campaignId and
 * fetches the head ref for the A/B test variant's key. It then fetches the body for that ref and
 * hands it to the subclass through applySyncData. If a preference is stored, it also tracks a
 * database-upgrade event. The @Inject fields must be filled before execute runs.
 */
package com.qualeren.sdk.sync

import app.abtest.AbTestVariant
import android.content.pm.PackageManager
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.events.SdkDatabaseUpgradeEvent
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.sync.api.SyncRemoteApi
import com.qualeren.sdk.sync.di.DataSourceFactory
import java.io.IOException
import javax.inject.Inject

internal abstract class CampaignSync(
    private val campaignId: SyncType,
    cancelSignal: () -> Boolean
) : SyncTask(cancelSignal) {
    @Inject
    protected lateinit var syncHelperFactory: DataSourceFactory

    protected lateinit var helper: SyncRefHandler

    @Inject
    protected lateinit var syncDiffApi: SyncRemoteApi

    @Inject
    protected lateinit var syncLog: SyncLog

    @Inject
    lateinit var testVariant: AbTestVariant

    /**
     * Returns the url of the response fetched from [dataSource] for the given [ref].
     */
    private fun fetchDiffBody(
        dataSource: SyncRemoteApi,
        ref: String
    ): String? {
        // The call runs on the calling thread, and a missing body gives null, which
        // performFullSync treats as an error.
        return dataSource.fetchObject(ref).execute().body()?.url
    }

    /**
     * Applies sync data for a given [String] representation of the data relevant to the [ref]
     * specified.
     */
    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    protected abstract fun applySyncData(body: String, ref: String)

    /**
     * Performs a full sync.
     */
    private fun performFullSync() {
        syncLog.logInfo("Perform full sync")
        // The chain yields null, and so throws MochaSdkException, when either the head ref or the
        // fetched body is null; an exception thrown by applySyncData propagates unchanged.
        helper.fetchHeadRef(testVariant.key)?.let {
            fetchDiffBody(syncDiffApi, it)?.let { body ->
                applySyncData(body, it)
            }
        } ?: throw MochaSdkException("Http error performing full sync for ${javaClass.simpleName}")
    }

    override fun execute(): SyncScheduler {
        // helper must be assigned before performFullSync, which reads it; an unset lateinit throws
        // on access.
        helper = syncHelperFactory.create(campaignId)
        performFullSync()
        helper.getStoredPreference()?.let {
            // This runs only after a full sync that did not throw, and the SyncSuccess returned
            // below carries no diff or initial-sync flags.
            helper.trackEvent(SdkDatabaseUpgradeEvent(it.key, null, it.dataId))
        }
        return SyncSuccess(campaignId)
    }
}
