package tracking

/**
 * Analytics that begin collecting when started (the connectivity SDK starts its own on creation).
 */
fun interface StartableAnalytics {
    fun start()
}
