package upgrade

/**
 * How long an upgrade lasts and where it can be bought
 */
data class UpgradeConfig(
    val expirationSeconds: Long,
    val storeUrl: String
)
