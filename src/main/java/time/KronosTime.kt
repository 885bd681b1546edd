package time

/**
 * A POSIX time together with the time elapsed since the last NTP sync.
 */
public data class KronosTime(
    /**
     * The time in milliseconds since the epoch.
     */
    public val posixTimeMs: Long,
    /**
     * The time since the last NTP sync, in milliseconds; may be null.
     */
    public val timeSinceLastNtpSyncMs: Long?,
)
