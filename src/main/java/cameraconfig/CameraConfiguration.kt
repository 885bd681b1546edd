package cameraconfig

import android.content.SharedPreferences
import app.keyboard.utils.Optional
import factories.SettingsHandler
import session.CameraSession

/**
 * The AdMob plugin's configuration: one per plugin component, handed out by
 * `CameraComponent.getConfiguration()` and injected into every [camerahost.CameraHost].
 * Its session is the one of the plugin's module, else the default one.
 */
class CameraConfiguration(
    val storage: SharedPreferences,
    defaults: Optional<CameraSession>,
    val settingsHandler: SettingsHandler,
    session: Optional<CameraSession>,
) {
    val session: CameraSession? = session.data ?: defaults.data
}
