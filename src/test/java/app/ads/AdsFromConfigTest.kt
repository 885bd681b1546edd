package app.ads

import ads.InterstitialAdTracker
import analytics.AnalyticsEvent
import analytics.SettingsStore
import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.recyclerview.widget.RecyclerView
import app.activation.OnboardingPreferences
import app.advert.AboveKeyboardAdView
import app.di.AppContainer
import app.keyboard.allViews
import app.keyboard.goOnline
import app.keyboard.keyboardOverAField
import app.keyboard.layOut
import app.keyboard.localServer
import app.keyboard.viewsOf
import app.keyboard.waitFor
import app.quicklinks.QuickLinksView
import app.resources.R
import app.vibes2.VibeAdapter
import com.qualeren.keyboard.framework.ads.AdAction
import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdActivity
import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdViewModel
import com.qualeren.keyboard.framework.toolbar.ToolbarView
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.adverts.MochaAdvertsSdk
import com.qualeren.sdk.adverts.NimbusAdvertEvent
import com.squareup.moshi.Moshi
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ads the server's client config switches on (adverts_config), from the start, online. The
 * Nimbus stand-in fills no ad: the banner slot falls back and the fullscreen ad closes.
 */
@RunWith(RobolectricTestRunner::class)
class AdsFromConfigTest {
    @Test
    fun theBannerSlotRequestsTheNimbusBannerAndFallsBackToTheQuickLinksOnNoFill() {
        val events = onlineWithTheServersConfig { it.nimbusAdAboveKbConfig.enabled }
        OnboardingPreferences(AppContainer.instance.getContext()).setThirdPartyDataSharingAccepted(true)
        val chatField = EditorInfo().apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
            imeOptions = EditorInfo.IME_ACTION_SEND
            packageName = "com.chat.app"
        }
        val (_, input) = keyboardOverAField(chatField)
        // The keyboard's window: the banner asks for its ad once it is attached.
        Robolectric.setupActivity(Activity::class.java).setContentView(input)
        val toolbar = viewsOf<ToolbarView>(input).first()
        val row = toolbar.parent as ViewGroup
        val slot = waitFor { row.getChildAt(row.indexOfChild(toolbar) - 1)?.takeIf { s -> allViews(s).any { it is QuickLinksView } } }
        assertTrue(events.any { it.name == "nimbus_request" })
        assertFalse(allViews(slot).any { it is AboveKeyboardAdView })
    }
}

@RunWith(RobolectricTestRunner::class)
class FullscreenAdFromConfigTest {
    @Test
    fun sharingAGifStartsTheFullscreenAdWhichClosesOnNoFill() {
        val events = onlineWithTheServersConfig { it.nimbusFullscreenAdvert.probability == 1f }
        val started = shareAGif().single { it.component?.className == AD }
        val ad = Robolectric.buildActivity(NimbusFullscreenAdActivity::class.java, started).create().get()
        waitFor { ad.isFinishing.takeIf { it } }
        assertTrue(events.any { it.name == "nimbus_request" && it.params["extra"] == "interstitial" })
    }
}

/** The fullscreen ad's view model, fed the events of an ad that fills (the stand-in fills none). */
@RunWith(RobolectricTestRunner::class)
class FullscreenAdViewModelTest {
    @Test
    fun theFullscreenAdStaysOpenWhenTheAdLoadsAndClosesWithIt() {
        val viewModel = NimbusFullscreenAdViewModel(InterstitialAdTracker(AppContainer.instance.settingsStore()), Dispatchers.Unconfined)
        val actions = mutableListOf<AdAction>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { actions += it } }
        viewModel.onNimbusEvent(NimbusAdvertEvent.Loaded)
        assertTrue(actions.isEmpty())
        viewModel.onNimbusEvent(NimbusAdvertEvent.Closed)
        assertEquals(listOf(AdAction.Close.INSTANCE), actions)
    }
}

/** In France the server's config overrides the fullscreen probability with 0. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class FullscreenAdOffFromConfigTest {
    @Test
    fun sharingAGifStartsNoFullscreenAd() {
        onlineWithTheServersConfig { it.nimbusFullscreenAdvert.name != "" }
        assertTrue(shareAGif().none { it.component?.className == AD })
    }
}

/** Goes online with this machine's server and waits for the synced client config; gives the app's analytics events. */
private fun onlineWithTheServersConfig(synced: (MochaAdvertsSdk) -> Boolean): List<AnalyticsEvent> {
    val events = mutableListOf<AnalyticsEvent>()
    AppContainer.instance.settingsStore().addListener(object : SettingsStore.Listener {
        override fun onModeChanged(event: AnalyticsEvent) { events += event }
        override fun onStringChanged(key: String, value: String?) {}
    })
    localServer()
    goOnline(AppContainer.instance.getContext())
    waitFor { synced(MochaSdk.Adverts()).takeIf { it } }
    return events
}

private val AD: String = NimbusFullscreenAdActivity::class.java.name

/**
 * Opens the GIF panel over a field that takes GIFs, shares the first of the server's GIFs from it
 * and gives the activities started since.
 */
private fun shareAGif(): List<Intent> {
    val info = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "app" }
    val (ime, input) = keyboardOverAField(info)
    // The field takes GIFs (its input connection has filled in the editor info).
    EditorInfoCompat.setContentMimeTypes(info, arrayOf("image/gif"))
    runBlocking { ConfigLoader(ime, Moshi.Builder().build(), Dispatchers.Unconfined).load(ime) }
        .first { it.label == "gifs" }.performClick()
    val grid = waitFor { viewsOf<RecyclerView>(input).firstOrNull { it.adapter is VibeAdapter && it.adapter!!.itemCount > 0 } }
    val preview = viewsOf<RecyclerView>(input).first { it.id == R.id.preview_list }
    val before = preview.adapter
    layOut(input, 1080, 1920)
    grid.getChildAt(0).performClick()
    // Once shared, the panel shows its content preview again and then decides on the ad.
    waitFor { preview.adapter.takeIf { it !== before } }
    return generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
}
