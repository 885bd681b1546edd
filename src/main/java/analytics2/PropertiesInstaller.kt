package analytics2

import android.content.Context
import analytics.SettingsStore
import com.qualeren.sdk.MochaSdkConfig

/**
 * Puts the user properties that come from the SDK configuration into the analytics store.
 */
class PropertiesInstaller(
    private val context: Context,
    private val config: MochaSdkConfig,
) {
    fun install(store: SettingsStore) {
        store.putString2("campaign_id", config.campaignId)
        store.putString2("test_variant", config.testVariant.key)
        // Only a given client user id replaces the stored one.
        config.clientUserId?.let { store.putString2("user_id", it) }
    }
}
