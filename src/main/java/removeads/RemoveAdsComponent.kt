package removeads

import com.jalbedor.removeAds.UpgradeSdk
import upgrade.UpgradeCheck

/**
 * The remove-ads (upgrade) part of the SDK: whether the user is upgraded, and the host-facing SDK.
 */
interface RemoveAdsComponent {
    val upgradeSdk: UpgradeSdk
    val upgradeCheck: UpgradeCheck

    /** The upgrade check handed on to the search widget. */
    fun adsModule(): UpgradeCheck
}
