/*
 * Exposes upgrade status and config. State is recomputed from isUpgraded() on every read and
 * mapped to the Upgraded or Free singleton. Config is fetched fresh from the lambda each time.
 */
package com.jalbedor.removeAds

import androidx.annotation.Keep
import upgrade.UpgradeCheck
import upgrade.UpgradeConfig

@Keep
class UpgradeSdk(
    private val upgradeStateProvider: UpgradeCheck,
    private val upgradeConfigProvider: () -> UpgradeConfig,
) {
    val upgradeState: RemoveAdsState
        get() {
            return if (upgradeStateProvider.isUpgraded()) RemoveAdsState.Upgraded.INSTANCE else RemoveAdsState.Free.INSTANCE
        }

    val upgradeConfig: UpgradeConfig
        get() = upgradeConfigProvider.invoke()
}
