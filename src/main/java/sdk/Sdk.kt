package sdk

/**
 * SDK-wide types.
 */
object Sdk {
    /**
     * Receives the SDK's log lines.
     */
    fun interface Logger {
        fun log(priority: Int, message: String)
    }
}
