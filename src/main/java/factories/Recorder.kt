package factories

import analytics.SettingsStore

/**
 * Records the AdMob plugin's events into the app's settings store. The plugin component builds a
 * new one for every [camerahost.CameraHost] it injects.
 */
class Recorder(val settings: SettingsStore)
