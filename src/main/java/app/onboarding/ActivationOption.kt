package app.onboarding

/**
 * The user's answer to the notification permission request, as logged.
 */
enum class ActivationOption {
    ALLOW,
    NOT_ALLOW,
    SETTINGS,
    CANCEL;

    fun analyticsName(): String = name.lowercase()
}
