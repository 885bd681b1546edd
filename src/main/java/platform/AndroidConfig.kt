package platform

/**
 * How this Android client names itself to the services it calls.
 */
class AndroidConfig(val userAgent: String)
