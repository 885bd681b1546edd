package upgrade

/**
 * Tells whether the user is upgraded (ad-free).
 */
interface UpgradeCheck {
    fun isUpgraded(): Boolean
}

/**
 * The current UTC time in milliseconds.
 */
typealias UtcTimeProvider = () -> Long
