/*
 * Top-level shortcut that builds a fresh ConfigResolver on each call and returns its resolve
 * result. The resolver holds no state between calls.
 */
package com.qualeren.sdk.internal.framework.data

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig

internal fun resolve(
    remoteConfig: ApiClientConfig?,
    rootCampaignId: String,
    userLocale: String?,
    defaultChannelOverride: () -> String?
): ClientConfigSnapshot {
    return ConfigResolver().resolve(
        remoteConfig = remoteConfig,
        rootCampaignId = rootCampaignId,
        userLocale = userLocale,
        defaultChannelOverride = defaultChannelOverride
    )
}
