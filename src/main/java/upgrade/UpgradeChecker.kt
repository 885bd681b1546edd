/*
 * Decides whether the ad-free period is active by comparing the time since the stored click with
 * the configured length. With no config, or with a stored click time of 0 or less, it returns
 * false.
 */
package upgrade

import app.keyboard.utils.AppLog
import kotlin.time.Duration.Companion.seconds

/**
 * Determines if the user IS upgrade based on the [UpgradeConfig]
 */
class UpgradeChecker(
    private val localStorage: AdFreeStore,
    private val utcTimeProvider: UtcTimeProvider,
    private val upgradeConfigProvider: () -> UpgradeConfig?
) : UpgradeCheck {

    override fun isUpgraded(): Boolean {
        var isUpgraded = false
        val expiration = upgradeConfigProvider() ?: return false
        val lastClickTime = localStorage.lastAdFreeClickTime
        if (lastClickTime > 0) {
            val expirationMillis = expiration.expirationSeconds.seconds.inWholeMilliseconds
            // For example, expirationSeconds 3600 gives 3,600,000 ms, so a click 1,000,000 ms ago
            // still counts as upgraded.
            val millisElapsed = utcTimeProvider() - lastClickTime
            AppLog.debug("millisElapsed=$millisElapsed")
            isUpgraded = millisElapsed < expirationMillis
            AppLog.debug("isUpgraded? $isUpgraded")
        }
        return isUpgraded
    }
}
