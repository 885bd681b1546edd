/*
 * Keeps the current ClientConfigSnapshot, built from the stored client config, the fixed root
 * campaign id, the user locale and the stored channel override. Construction builds the first
 * snapshot at once. updateConfig persists a new API config and rebuilds the snapshot. Readers go
 * through getConfig, and buildCampaignPath turns each SyncType into a "segment/campaignId/head"
 * sync path.
 */
package com.qualeren.sdk.internal.framework.data

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import app.keyboard.utils.AppLog

/**
 * Holds the current [ClientConfigSnapshot] and resolves campaign ids and sync paths from it.
 *
 * Per-bucket campaign-id resolution falls back to the config's
 * [ClientConfigSnapshot.rootCampaignId] when the bucket has no entry of its own.
 */
internal class ClientConfigRepository(
    private val preferences: PreferenceStore,
    private val rootCampaignId: String,
    private val localeDetector: LocaleTracker
) {

    // Set by [refreshConfig]; [getConfig] throws while this is null.
    private var config: ClientConfigSnapshot? = null

    /**
     * This block must stay below the config property declaration. Kotlin runs initializers and
     * init blocks in source order, so if it sat above, the null initializer would overwrite the
     * snapshot built here.
     */
    init {
        refreshConfig()
    }

    private fun refreshConfig() {
        val freshConfig = resolve(
            preferences.getClientConfig(),
            rootCampaignId,
            localeDetector.userLocale,
            preferences::getChannelOverride,
        )
        config = freshConfig
        AppLog.info("Client config updated (updateIntervalMinutes = ${freshConfig.syncConfig.updateIntervalMinutes})")
    }

    /** Resolves a config bucket name ("brand", "suggestions", …) to its configured campaign id. */
    fun getCampaignId(name: String): String = getConfig().campaignIds[name] ?: getConfig().rootCampaignId

    /**
     * Bucket names and path segments don't always match: KEYBOARD_THEMES reads "keyboardthemes"
     * but emits "sdkthemes", BRANDS reads "brand", and VIBES reads "vibe". CONFIG skips the bucket
     * lookup and uses rootCampaignId directly. Example: with no "vibe" entry and rootCampaignId
     * "r1", VIBES yields "vibes/r1/head". The when has no else, so a new SyncType value won't
     * compile until it gets a branch.
     */
    fun buildCampaignPath(campaignId: SyncType): String {
        return when (campaignId) {
            SyncType.ADVERTS -> "ads/${getCampaignId("ads")}/head"
            SyncType.BANNERS -> "banners/${getCampaignId("banners")}/head"
            SyncType.BRANDS -> "brands/${getCampaignId("brand")}/head"
            SyncType.BRANDS_KEYWORDS -> "brandkeywords/${getCampaignId("brandkeywords")}/head"
            SyncType.CONFIG -> "config/${getConfig().rootCampaignId}/head"
            SyncType.FILTER_WORDS -> "filterwords/${getCampaignId("filterwords")}/head"
            SyncType.KEYBOARD_THEMES -> "sdkthemes/${getCampaignId("keyboardthemes")}/head"
            SyncType.PRODUCTS -> "product/${getCampaignId("product")}/head"
            SyncType.PRODUCTS_KEYWORDS -> "productkeywords/${getCampaignId("productkeywords")}/head"
            SyncType.SUGGESTIONS -> "suggestions/${getCampaignId("suggestions")}/head"
            SyncType.QUICK_LINKS -> "quicklinks/${getCampaignId("quicklinks")}/head"
            SyncType.TRIGGERS -> "triggers/${getCampaignId("triggers")}/head"
            SyncType.VIBES -> "vibes/${getCampaignId("vibe")}/head"
        }
    }

    fun getConfig(): ClientConfigSnapshot {
        return config ?: throw MochaSdkException("No client config defined")
    }

    /**
     * The config is saved before refreshing because refreshConfig rebuilds from preferences; in
     * the reverse order the snapshot would still reflect the previously stored config.
     */
    fun updateConfig(apiClientConfig: ApiClientConfig) {
        preferences.setClientConfig(apiClientConfig)
        refreshConfig()
    }

    companion object {
        const val CONFIG_VERSION = 8
    }
}
