/*
 * Builds a ClientConfigSnapshot from the stored remote config, the root campaign id and the user
 * locale. A locale-keyed override wins over the base config field by field, and sync and events
 * settings fall back to built-in defaults. The class also implements a four-argument function
 * type, so an instance can be passed wherever such a function is expected, and invoke just calls
 * resolve.
 */
package com.qualeren.sdk.internal.framework.data

import com.qualeren.sdk.internal.DefaultEventsConfigHolder
import com.qualeren.sdk.internal.DefaultSyncConfigHolder
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig

internal class ConfigResolver : (ApiClientConfig?, String, String?, () -> String?) -> ClientConfigSnapshot {
    /**
     * The override key comes from a provider obtained through ProviderRegistry, given the user
     * locale and the override keys, and its result is cast to String?. A null config, a null
     * overrides map or an unmatched key each leave override null.
     */
    fun resolve(
        remoteConfig: ApiClientConfig?,
        rootCampaignId: String,
        userLocale: String?,
        defaultChannelOverride: () -> String?

    ): ClientConfigSnapshot {
        // Find the override that matches the current user locale if there is one. This will be null
        // otherwise and the base config should be used.
        val override: ApiClientConfig? = remoteConfig?.overrides?.get(
            key = ProviderRegistry.getInstance().invoke(userLocale, remoteConfig.overrides.keys.toList()) as String?
        )

        // Later putAll calls replace earlier entries, so precedence runs override, then base
        // config, then the root id under "main". For example, root A with base {main=B, x=1} and
        // override {x=2} gives {main=B, x=2}.
        val campaignIds: Map<String, String> =
            mutableMapOf<String, String>().apply {
                put("main", rootCampaignId)
                remoteConfig?.campaignIds?.let {
                    putAll(it)
                }
                override?.campaignIds?.let {
                    putAll(it)
                }
            }.toMap()

        // advancedTracking, searchConfig and upgradeConfig come only from the base config, and the
        // override's search config is kept separately as overrideSearchConfig. The URL formats and
        // advertsConfig stay null when neither config sets them.
        return ClientConfigSnapshot(
            rootCampaignId = rootCampaignId,
            // If we have an override the sync config is solely from it, otherwise it may have come
            // from the base config, or neither, in which case we default.
            syncConfig = override?.syncConfig
                ?: remoteConfig?.syncConfig
                ?: DefaultSyncConfigHolder.instance.syncConfig,
            campaignId = campaignIds["main"] ?: rootCampaignId,
            campaignIds = campaignIds,
            eventsConfig = override?.eventsConfig
                ?: remoteConfig?.eventsConfig
                ?: DefaultEventsConfigHolder.instance.eventsConfig,
            monetizeUrlFormat = override?.monetizeUrlFormat
                ?: remoteConfig?.monetizeUrlFormat,
            searchUrlFormat = override?.searchUrlFormat
                ?: remoteConfig?.searchUrlFormat,
            searchSuggestionsUrlFormat = override?.searchSuggestionsUrlFormat
                ?: remoteConfig?.searchSuggestionsUrlFormat,
            adServerUrlFormat = override?.adServerUrlFormat
                ?: remoteConfig?.adServerUrlFormat,
            ikbSearchUrlFormat = override?.ikbSearchUrlFormat
                ?: remoteConfig?.ikbSearchUrlFormat,
            advancedTracking = remoteConfig?.advancedTracking ?: false,
            searchConfig = remoteConfig?.searchConfig,
            overrideSearchConfig = override?.searchConfig,
            advertsConfig = override?.advertsConfig
                ?: remoteConfig?.advertsConfig,
            defaultChannelOverride = defaultChannelOverride,
            upgradeConfig = remoteConfig?.upgradeConfig,
        )
    }

    override fun invoke(
        remoteConfig: ApiClientConfig?,
        rootCampaignId: String,
        userLocale: String?,
        defaultChannelOverride: () -> String?

    ): ClientConfigSnapshot {
        return this.resolve(
            remoteConfig = remoteConfig,
            rootCampaignId = rootCampaignId,
            userLocale = userLocale,
            defaultChannelOverride = defaultChannelOverride
        )
    }
}
