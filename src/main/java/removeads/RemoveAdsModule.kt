package removeads

import android.content.Context
import com.jalbedor.removeAds.UpgradeSdk
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import upgrade.AdFreePrefs
import upgrade.UpgradeCheck
import upgrade.UpgradeChecker
import upgrade.UpgradeConfig

/**
 * Builds the upgrade objects from the client config's upgrade section.
 */
class RemoveAdsModule {

    /** Read on every call, so a newer client config is seen. Null when the config has none. */
    internal fun provideUpgradeConfig(dataCache: ClientConfigRepository): () -> UpgradeConfig? = {
        dataCache.getConfig().upgradeConfig?.let { config ->
            val expirationSeconds = config.expirationSeconds
            val storeUrl = config.storeUrl
            if (expirationSeconds != null && storeUrl != null) UpgradeConfig(expirationSeconds, storeUrl) else null
        }
    }

    fun provideUpgradeCheck(context: Context, upgradeConfig: () -> UpgradeConfig?): UpgradeCheck =
        UpgradeChecker(AdFreePrefs(context), { System.currentTimeMillis() }, upgradeConfig)

    /** Without an upgrade section the SDK reports a zero-length upgrade and no store link. */
    fun provideUpgradeSdk(upgradeCheck: UpgradeCheck, upgradeConfig: () -> UpgradeConfig?): UpgradeSdk =
        UpgradeSdk(upgradeCheck) { upgradeConfig() ?: UpgradeConfig(0L, "") }
}
