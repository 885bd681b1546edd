package factories

import analytics.SettingsStore

/**
 * The AdMob plugin's hold on the app's settings store; [ProvidedFactory] builds one per request.
 */
class SettingsHandler(val settings: SettingsStore)
