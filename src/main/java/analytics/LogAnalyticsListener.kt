/*
 * Implements SettingsStore.Listener by logging every event and user property to AppLog; the
 * user_id property gets its own message wording.
 */
package analytics

import app.keyboard.utils.AppLog

class LogAnalyticsListener : SettingsStore.Listener {
    override fun onModeChanged(event: AnalyticsEvent) {
        AppLog.log("Event: '" + event.name + "', params: '" + event.params + "' ")
    }

    override fun onStringChanged(
        name: String,
        value: String?,
    ) {
        if (name == "user_id") {
            AppLog.log("Setting user ID to $value")
        } else {
            AppLog.log("UserProperty '$name', value: '$value'")
        }
    }
}
