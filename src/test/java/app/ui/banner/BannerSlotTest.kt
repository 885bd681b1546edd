package app.ui.banner

import ads.AdFreeClickListener
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.activation.OnboardingPreferences
import app.di.AppContainer
import app.keyboard.allViews
import app.keyboard.keyboardOverAField
import app.keyboard.viewsOf
import app.keyboard.waitFor
import app.quicklinks.QuickLinksView as QuickLinksListView
import com.qualeren.keyboard.framework.toolbar.ToolbarView
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The slot above the toolbar in a messaging field, with third-party sharing accepted and no ad
 * enabled: the quick links, also once the network comes back after a hide; nothing while the user
 * is in an ad-free period. (The links themselves
 * come from the synced SDK database, which Robolectric's SQLite can't open: no fts5.)
 */
@RunWith(RobolectricTestRunner::class)
class BannerSlotTest {

    @Test
    fun messagingFieldShowsTheQuickLinksAboveTheToolbarUnlessAdFree() {
        val context = AppContainer.instance.getContext()
        // The consent screen's Continue with third-party sharing on; the device is online.
        OnboardingPreferences(context).setThirdPartyDataSharingAccepted(true)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // A chat app's compose box: multi-line short message with a send action.
        val chatField = EditorInfo().apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
            imeOptions = EditorInfo.IME_ACTION_SEND
            packageName = "com.chat.app"
        }
        val (ime, input) = keyboardOverAField(chatField)
        // The quick-links panel fills the slot right above the toolbar.
        val toolbar = viewsOf<ToolbarView>(input).first()
        val slot = (toolbar.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(toolbar) - 1) }
        assertTrue(allViews(slot).any { it is QuickLinksListView })

        // Hidden, then shown again while offline: nothing is picked until the network comes back.
        ime.onFinishInputView(false)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        ime.onStartInputView(chatField, false)
        ShadowLooper.idleMainLooper() // the banner watches the network
        assertFalse(allViews(input).any { it is QuickLinksListView })
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitFor { allViews(input).firstOrNull { it is QuickLinksListView } }

        // The config sync stores the server's ad-free period; the user taps an ad.
        ime.onFinishInputView(false)
        SdkComponents.frameworkComponent.dataCache.updateConfig(SdkComponents.frameworkComponent.analyticsClient
            .adapter(ApiClientConfig::class.java).fromJson("""{"upgrade_config":{"expiration_seconds":60,"store_url":"https://store.example"}}""")!!)
        AdFreeClickListener(context).onAdClicked()
        ime.onStartInputView(chatField, false)
        assertFalse(allViews(input).any { it is QuickLinksListView })
    }
}
