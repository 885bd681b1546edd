/*
 * Keeps user properties as "property_"-prefixed strings and once-only flags as
 * "only_once_"-prefixed booleans in one preferences store, and passes events and property changes
 * to registered listeners in registration order. Construction registers the log listener, copies
 * legacy entries into an empty store, then hands itself to the installer, sender and observer in
 * that order. Events are posted to the handler and dispatched on its thread, while property writes
 * notify listeners on the caller's thread.
 */
package analytics2

import android.content.Context
import android.os.Handler
import analytics.AnalyticsEvent
import analytics.LogAnalyticsListener
import analytics.SettingsStore
import app.keyboard.utils.PreferencesProvider

/**
 * Analytics store that keeps user properties and only-once flags in shared preferences
 * and forwards events and property changes to the registered consumers.
 */
internal class BaseAnalytics(
    context: Context,
    propertiesInstaller: PropertiesInstaller,
    defaultEventsSender: DefaultEventsSender,
    lifecycleObserver: LifecycleObserver,
    logsAnalyticsConsumer: LogAnalyticsListener,
    private val handler: Handler,
) : SettingsStore {

    private val prefs = PreferencesProvider.preferencesForMode(context, "BaseAnalytics")
    private val consumers = mutableListOf<(SettingsStore.Listener)>()

    init {
        addListener(logsAnalyticsConsumer)
        // Runs after the log listener is registered, so that listener's replay does not include
        // migrated properties.
        migrateLegacyPrefs(context, defaultEventsSender)
        propertiesInstaller.install(this)
        defaultEventsSender.attach(this)
        lifecycleObserver.attach(this)
    }

    override fun setModeFlag(event: AnalyticsEvent, useToast: Boolean) {
        // With useToast true, the event is delivered at most once per event name across runs.
        handler.post { runEvent(useToast, event) }
    }

    override fun setMode(event: AnalyticsEvent) {
        setModeFlag(event, useToast = false)
    }

    override fun putString2(key: String, value: String?) {
        // A null value removes the key, so getString then returns null and listeners receive null.
        putPreference(propertyKey(key), value)
        consumers.forEach { it.onStringChanged(key, value) }
    }

    override fun getString(key: String): String? {
        return prefs.getString(propertyKey(key), null)
    }

    override fun addListener(o: SettingsStore.Listener) {
        consumers.add(o)
        // replay initial properties
        prefs.all.forEach { (key, value) ->
            if (value is String && key.startsWith("property_")) {
                // Each new listener gets every stored property with the prefix stripped, e.g.
                // "property_user_id" arrives as "user_id".
                o.onStringChanged(key.removePrefix("property_"), value)
            }
        }
    }

    private fun dispatchEvent(event: AnalyticsEvent) {
        consumers.forEach { it.onModeChanged(event) }
    }

    private fun runEvent(useToast: Boolean, event: AnalyticsEvent) {
        if (useToast) {
            val key = onlyOnceKey(event.name)
            if (!prefs.getBoolean(key, false)) {
                // The flag is set before dispatch, so repeated posts of that name are skipped even
                // if a listener posts again.
                prefs.edit().putBoolean(key, true).apply()
                dispatchEvent(event)
            }
        } else {
            dispatchEvent(event)
        }
    }

    private fun onlyOnceKey(name: String) = "only_once_$name"

    private fun propertyKey(name: String) = "property_$name"

    private fun putPreference(key: String, value: String?) {
        if (value == null) {
            prefs.edit().remove(key).apply()
        } else {
            prefs.edit().putString(key, value).apply()
        }
    }

    private fun migrateLegacyPrefs(context: Context, defaultEventsSender: DefaultEventsSender) {
        // Migration happens only while the new store is empty; if nothing gets copied, it is
        // attempted again on the next construction.
        if (prefs.all.isNotEmpty()) return

        val legacyPrefs = context.getSharedPreferences(CHECK_PREFS_KEY, Context.MODE_PRIVATE)
        if (legacyPrefs.all.isEmpty()) return

        val editor = prefs.edit()
        legacyPrefs.all.forEach { (key, value) ->
            when {
                // This legacy flag is not copied; the sender is told first open already happened.
                key == "kmAnalytics_only_once_our_app_first_open" -> defaultEventsSender.setFirstOpen(false)
                // removePrefix returns the key unchanged when the prefix is absent, so inequality
                // tests for the prefix: "kmAnalytics_only_once_x" becomes "only_once_x", and
                // non-Boolean values are dropped.
                key.removePrefix("kmAnalytics_only_once_").let { it != key } -> {
                    val newKey = onlyOnceKey(key.removePrefix("kmAnalytics_only_once_"))
                    when (value) {
                        is Boolean -> editor.putBoolean(newKey, value)
                    }
                }
                key.removePrefix("kmAnalytics_up_").let { it != key } -> {
                    val newKey = propertyKey(key.removePrefix("kmAnalytics_up_"))
                    when (value) {
                        is String -> editor.putString(newKey, value)
                    }
                }
            }
        }

        // Runs after the loop, so it overrides any migrated "kmAnalytics_up_user_id" value.
        legacyPrefs.getString("kmAnalytics_user_id", null)?.let { userId ->
            editor.putString(propertyKey("user_id"), userId)
        }
        editor.apply()
    }

    private companion object {
        const val CHECK_PREFS_KEY = "analytics"
    }
}
