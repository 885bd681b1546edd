package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.InternalSdk
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.data.SyncType
import org.threeten.bp.Duration

internal class SyncDelayCalculator(
    private val preferences: PreferenceStore,
    private val clientConfigLoader: ClientConfigRepository,
) {

    private fun isConfigNotStored(): Boolean {
        return preferences.getSyncPreference(SyncType.CONFIG.syncTag) == null
    }

    /**
     * The fallback applies only when refreshMinutes is null; a stored 0 is returned as it is.
     */
    private fun getConfigSyncIntervalMinutes(): Long {
        return clientConfigLoader
                .getConfig()
                .syncConfig
                .updateIntervalMinutes
                ?: 1440L // minutes in a day
    }

    /**
     * Checks run in order: initial sync wins over remoteRefreshPeriod, which wins over stored
     * config. A null result means no start delay.
     */
    fun calculateSyncDelay(initialSync: Boolean, remoteRefreshPeriod: Int?): Duration? {
        return when {
            initialSync -> null // There's no delay on initial sync it should run as soon as possible.
            remoteRefreshPeriod != null -> Duration.ofMinutes(remoteRefreshPeriod.toLong())
            isConfigNotStored() -> null // No config stored yet, so it should run as soon as possible.
            else -> {
                // Runs only on this last branch, just before the stored config is read.
                InternalSdk.beforeConfigSync()
                val configSyncIntervalMinutes = getConfigSyncIntervalMinutes()
                Duration.ofMinutes(configSyncIntervalMinutes)
            }
        }
    }

    private companion object {
        private val DEFAULT_REFRESH_PERIOD = Duration.ofMinutes(1L)
    }
}
