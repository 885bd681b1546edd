/*
 * Shows a consent dialog when constructed. Only if ConsentManager then reports consent does it
 * build an enabled EventLogger and register itself as a SettingsStore listener. After that,
 * mode-change events become log calls and string changes become logger properties.
 */
package app.analytics

import android.content.Context
import analytics.AnalyticsEvent
import analytics.SettingsStore
import app.logging.EventLogger
import app.consent.ConsentLevel
import app.consent.ConsentManager
import app.consent.options.ConsentConfig
import app.consent.options.ConsentDialogOptions
import app.resources.StringRes
import app.consent.status.ConsentStatus

/**
 * Forwards analytics events and user properties from [analytics.SettingsStore] to an [EventLogger].
 *
 * The consent status is passed as [ConsentStatus.GRANTED].
 */
class AnalyticsBridge(
    analytics: SettingsStore,
    context: Context,
) : SettingsStore.Listener {

    /**
     * Assigned only in the consent branch of init, before addListener runs. Callbacks reaching
     * this instance through that registration therefore find it set.
     */
    private lateinit var logger: EventLogger

    init {
        ConsentManager.show(
            context,
            ConsentConfig(
                context.getString(StringRes.title),
                context.getString(StringRes.description),
                "",
                null,
            ),
            ConsentDialogOptions.Builder(
                disableMessages = true,
                disableETC = false,
                disableATC = false,
                disableAC = false,
            )
                .withDefaults()
                .setLevel(ConsentLevel.EU1)
                .build(),
            consentStatus = ConsentStatus.GRANTED,
        )

        // The check runs after show returns, and the status passed to show is GRANTED.
        if (ConsentManager.isConsentGiven()) {
            logger = EventLogger.Builder()
                .setEnabled(true)
                .build()
            analytics.addListener(this)
        }
    }

    override fun onModeChanged(event: AnalyticsEvent) {
        logger.log(
            level = event.size,
            message = event.name,
            params = event.params,
        )
    }

    override fun onStringChanged(name: String, value: String?) {
        // A user_id value is written under two property names, user_id and kb_uid. Any other name
        // is passed through unchanged, and a null value is forwarded as is.
        if (name == "user_id") {
            logger.setProperty("user_id", value)
            logger.setProperty("kb_uid", value)
        } else {
            logger.setProperty(name, value)
        }
    }
}
