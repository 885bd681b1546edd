package admob

import android.content.Context
import settings.SdkSettings

/**
 * The parts of the AdMob banner plugin that every banner view shares.
 */
class AdmobComponent(context: Context, config: AdmobConfig?) {
    private val adController = AdController(context, config)

    fun adController(): AdController = adController

    /** The AdMob data source the SDK search watches: the same controller. */
    fun sdkSettings(): SdkSettings = adController
}
