package startup

import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Early process set-up the SDK needs before anything else runs: the ThreeTen time-zone data behind
 * the org.threeten.bp dates and zones it uses.
 */
internal object StartupInitializer {
    fun initialise(context: Context) {
        AndroidThreeTen.init(context)
    }
}
