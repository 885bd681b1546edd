package app.keyboard

import android.app.Application
import androidx.work.Configuration
import com.jalbedor.sdk.JalbedorSdk
import emoji.AppComponent

/**
 * Starts the SDK. Through MochaSdkInitializer this builds the AppContainer, starts MochaSdk and runs
 * the initializers the AppContainer hands out. It also configures WorkManager, which the SDK's sync,
 * event and model-download workers run on.
 */
class KeyboardApplication : Application(), Configuration.Provider {

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // The campaign id is a setting (string resource campaign_id).
        JalbedorSdk.start(this, getString(R.string.campaign_id))
        // The emoji and sticker repositories, shared by every keyboard's panels.
        AppComponent.init()
    }
}
