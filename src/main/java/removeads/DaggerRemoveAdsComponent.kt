/*
 * Assembles the remove-ads component from a context, a client config repository and a module,
 * which defaults to a new RemoveAdsModule. Construction builds the upgrade config from the
 * repository first, then the upgrade check from the context and that config. The upgrade SDK is
 * built from both on first access, and adsModule() returns the same check as upgradeCheck.
 */
package removeads

import android.content.Context
import analytics.SettingsStore
import com.jalbedor.removeAds.UpgradeSdk
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import upgrade.UpgradeCheck

/**
 * Builds [RemoveAdsComponent]; every builder value must be set before build().
 */
class DaggerRemoveAdsComponent private constructor(
    context: Context,
    dataCache: ClientConfigRepository,
    module: RemoveAdsModule,
) : RemoveAdsComponent {

    private val upgradeConfig = module.provideUpgradeConfig(dataCache)

    override val upgradeCheck: UpgradeCheck = module.provideUpgradeCheck(context, upgradeConfig)

    /**
     * Created on first read and reused afterwards; it uses upgradeCheck, which the declaration
     * order above has already set.
     */
    override val upgradeSdk: UpgradeSdk by lazy { module.provideUpgradeSdk(upgradeCheck, upgradeConfig) }

    override fun adsModule(): UpgradeCheck = upgradeCheck

    class Builder internal constructor() {
        private var context: Context? = null
        private var config: MochaSdkConfig? = null
        private var preferences: SettingsStore? = null
        private var dataCache: ClientConfigRepository? = null
        private var module: RemoveAdsModule? = null

        fun context(context: Context) = apply { this.context = context }
        fun config(config: MochaSdkConfig) = apply { this.config = config }
        fun preferences(preferences: SettingsStore) = apply { this.preferences = preferences }
        internal fun dataCache(dataCache: ClientConfigRepository) = apply { this.dataCache = dataCache }
        fun module(module: RemoveAdsModule) = apply { this.module = module }

        /**
         * Checks run in the order config, preferences, context, data cache, and the first unset
         * value makes build() throw IllegalStateException with its message. An unset module is not
         * an error.
         */
        fun build(): RemoveAdsComponent {
            checkNotNull(config) { "MochaSdkConfig must be set" }
            checkNotNull(preferences) { "SettingsStore must be set" }
            return DaggerRemoveAdsComponent(
                checkNotNull(context) { "Context must be set" },
                checkNotNull(dataCache) { "ClientConfigRepository must be set" },
                module ?: RemoveAdsModule(),
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
