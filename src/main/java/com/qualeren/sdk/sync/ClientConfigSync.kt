/*
 * Downloads client configs from the given URL and applies only the first entry, saving the key as
 * the head ref before handing that config to the repository. The API and repository fields are
 * filled by injection in init.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.sync.api.ApiLinkService
import javax.inject.Inject

internal class ClientConfigSync(
    cancelSignal: () -> Boolean
) : CampaignSync(SyncType.CONFIG, cancelSignal) {

    @Inject
    lateinit var syncDataApi: ApiLinkService

    @Inject
    lateinit var clientConfigLoader: ClientConfigRepository

    init {
        SdkComponents.syncComponent.inject(this)
    }

    override fun applySyncData(url: String, key: String) {
        syncLog.logInfo("Perform full sync for client config")

        val configList = syncDataApi.getClientConfigs(url).getCallBody()
        // A null body or an empty list leaves both the saved ref and the config unchanged.
        configList?.firstOrNull()?.run {
            helper.saveRefs(headRef = key)
            clientConfigLoader.updateConfig(this)
        }
    }

}
