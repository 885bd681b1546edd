package keystore

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.security.Security

/**
 * Installs the Android Keystore stand-in (stubs/keystore) before the application starts, for the
 * start command and every test: Robolectric has no Android Keystore. Robolectric finds this plugin
 * through META-INF/services.
 */
class InstallKeyStore : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Security.getProvider(AndroidKeyStoreProvider.NAME) == null) Security.addProvider(AndroidKeyStoreProvider())
    }
}
