package app.keyboard

import android.app.Application
import com.jalbedor.sdk.JalbedorSdk

/**
 * Starts the SDK. Through MochaSdkInitializer this builds the AppContainer, starts MochaSdk and runs
 * the initializers the AppContainer hands out.
 */
class KeyboardApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // The campaign id is a setting (string resource campaign_id).
        JalbedorSdk.start(this, getString(R.string.campaign_id))
    }
}
