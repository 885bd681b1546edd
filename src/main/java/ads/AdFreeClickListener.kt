package ads

import android.content.Context
import upgrade.AdFreePrefs

/**
 * The app's [AdClickedListener]: a click on an ad starts the ad-free period that
 * [upgrade.UpgradeChecker] counts from the stored click time.
 */
class AdFreeClickListener(private val context: Context) : AdClickedListener {
    override fun onAdClicked() {
        AdFreePrefs(context).lastAdFreeClickTime = System.currentTimeMillis()
    }
}
