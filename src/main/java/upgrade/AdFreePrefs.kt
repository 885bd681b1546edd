package upgrade

import android.content.Context
import android.content.SharedPreferences

/**
 * [SharedPreferences] with namespacing for ads
 */
class AdFreePrefs(context: Context) : AdFreeStore {

    private val prefs: SharedPreferences = context.getSharedPreferences("ads_prefs", Context.MODE_PRIVATE)

    companion object {}

    /**
     * Returns 0 when never stored, which UpgradeChecker treats as no click.
     */
    override var lastAdFreeClickTime: Long
        get() = prefs.getLong("lastAdFreeClickTime", 0L)
        // Written when the user takes the ad-free offer; UpgradeChecker counts the period from it.
        set(value) = prefs.edit().putLong("lastAdFreeClickTime", value).apply()
}
