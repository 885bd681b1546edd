/*
 * Calls the SDK's public MochaSdk entry points the way a host app would and checks what each one
 * gives back. Several tests first run synced(). They read the results through the recorded events
 * database, LiveData observers, the toolbar's clipboard chip, an HTTP redirect, or shadowed
 * telephony and connectivity services. eventsUntil is the shared helper: it polls the events
 * database until an event with a given name appears.
 */
package com.qualeren.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.di.AppContainer
import app.keyboard.keyboardOverAField
import app.keyboard.views.ClipboardView
import app.keyboard.viewsOf
import app.keyboard.waitFor
import com.jalbedor.removeAds.RemoveAdsState
import com.qualeren.sdk.content.ContentNotification
import com.qualeren.sdk.events.CustomEvent
import com.qualeren.sdk.internal.SdkComponents
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import telephony.NetworkListener
import telephony.NetworkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The SDK's public calls as a host app makes them, after the program's start. */
@RunWith(RobolectricTestRunner::class)
class SdkCallsTest {
    private val context = AppContainer.instance.getContext()
    private val fw = SdkComponents.frameworkComponent

    /** The recorded events, name and payload, once one named [name] is there. */
    private fun eventsUntil(name: String): List<Pair<String, String>> = waitFor {
        // Each waitFor attempt opens the database file read-only and reads every row of the events
        // table; use closes the cursor and the database after each attempt.
        val file = context.getDatabasePath("events.db")
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name, payload FROM events", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
            }
        }.takeIf { events -> events.any { it.first == name } }
    }

    @Test
    fun configPropertiesCustomEventsAndTheUpgradeStateComeFromTheClientConfig() {
        synced()
        val config = MochaSdk.Config()
        assertEquals("dark", config.getProperty("theme"))
        assertEquals(listOf("a.example", "b.example"), config.getListProperty("hosts"))
        // The expected list fixes the order, with "theme" before "hosts".
        assertEquals(listOf("theme", "hosts"), config.getConfigProperties())

        MochaSdk.Events().trackEvent(CustomEvent.create("checkout"))
        // This only waits for the event's row; its payload is not checked.
        eventsUntil("checkout")

        // Both the expiration and the free state come from the config synced above.
        assertEquals(86400L, MochaSdk.UpgradeSdk().upgradeConfig.expirationSeconds)
        assertSame(RemoveAdsState.Free.INSTANCE, MochaSdk.UpgradeSdk().upgradeState)
    }

    @Test
    fun theDefaultChannelSetByTheHostGoesWithTheSearchesItCounts() {
        MochaSdk.Search().setDefaultChannel(SearchChannel.keyboard)
        MochaSdk.Search().search(Search("shoes"))
        // Takes all searches_performed rows, and only the last one read is checked.
        val searches = eventsUntil("searches_performed").filter { it.first == "searches_performed" }
        // The payload is compared as a whole string, so key order and spacing must match exactly.
        assertEquals("""{"default_channel":"keyboard"}""", searches.last().second)
    }

    @Test
    fun theClipboardOverrideShowsAsTheChipUntilCleared() {
        // The system clip is set first, so the override must take its place in the chip.
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("copied", "See you at 5"))
        // The chip shows the override's label, and a tap commits its text.
        MochaSdk.Clipboard().setClipboard("Your promo code", "SAVE10")
        ShadowLooper.idleMainLooper()
        val (ime, input, field) = keyboardOverAField()
        ShadowLooper.idleMainLooper()
        val chip = viewsOf<ClipboardView>(input).first()
        viewsOf<TextView>(chip).first { it.text.toString() == "Your promo code" }.performClick()
        assertEquals("SAVE10", field.text.toString())

        MochaSdk.Clipboard().clear()
        ShadowLooper.idleMainLooper()
        // Starts the input view again over the same EditorInfo, with restarting set to true,
        // before the chip is read again.
        ime.onStartInputView(ime.currentInputEditorInfo, true)
        ShadowLooper.idleMainLooper()
        // The same chip view is read again, so it must now show the system clip.
        assertTrue(viewsOf<TextView>(chip).any { it.text.toString() == "See you at 5" })
    }

    @Test
    fun aCashBackLinkIsSignedForTheMonetisationCampaignAndRedirectsToTheShop() {
        synced()
        val link = MochaSdk.createCashBackLink("https://shop.example/item")
        assertEquals("default", Uri.parse(link).getQueryParameter("campaign_id"))
        // Only the signature's length is checked, not its value.
        assertEquals(64, Uri.parse(link).getQueryParameter("signature")!!.length)
        // The request runs on another thread and does not follow redirects, so getHeaderField
        // reads the Location of the first answer.
        val answer = Executors.newSingleThreadExecutor().submit<String> {
            (URL(link).openConnection() as HttpURLConnection).run { instanceFollowRedirects = false; getHeaderField("Location") }
        }.get()
        assertEquals("https://shop.example/item", answer)
    }

    @Test
    fun theSyncedTriggersGiveTheAdvertsWhoseConditionsTheKeyboardContextMeets() {
        synced()
        var adverts: List<String>? = null
        // observeForever needs no lifecycle owner, and sorting the uids makes the comparison
        // independent of advert order.
        MochaSdk.advertResultsLiveData().observeForever { adverts = (it as AdvertResults).adverts.map(Advert::uid).sorted() }
        // A browser's address bar: the trail advert's trigger asks for a browser, the paper's for
        // messaging or Android 8 and later.
        val addressBar = EditorInfo().apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            imeOptions = EditorInfo.IME_ACTION_GO
            packageName = "browser.example"
        }
        // updateEditorInfo returns the keyboard context it derived from the field.
        assertEquals(KeyboardContext.BROWSER, MochaSdk.Search().updateEditorInfo(addressBar))
        // Waits until the observed list holds two adverts.
        assertEquals(listOf("ad-paper", "ad-trail"), waitFor { adverts?.takeIf { it.size == 2 } })
        MochaSdk.Search().updateEditorInfo(EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT; packageName = "notes.example" })
        // The plain notes field drops the trail advert, whose trigger asks for a browser.
        assertEquals(listOf("ad-paper"), waitFor { adverts?.takeIf { it.size == 1 } })
    }

    @Test
    fun syncedBannersQuickLinksAndNewContentReachTheHost() {
        var notified: ContentNotification? = null
        MochaSdk.Content().getNewContentLiveData().observeForever { notified = it }
        synced()
        // getAllBanners runs on a worker thread, and the test blocks on its result.
        val banners = Executors.newSingleThreadExecutor().submit<List<Banner>> { MochaSdk.Banners().getAllBanners() }.get()
        assertEquals(listOf("Spring sale"), banners.map { it.name })
        var links: List<String?>? = null
        MochaSdk.QuickLinks().quickLinksLiveData().observeForever { links = it.map(QuickLink::title) }
        // The observer is registered first, so the list that getQuickLinks produces reaches it.
        MochaSdk.QuickLinks().getQuickLinks()
        assertEquals(listOf("Shoe Shop", "Daily News"), waitFor { links?.takeIf { it.isNotEmpty() } })
        // The vibes sync tells of the new types it stored.
        assertEquals(setOf(Vibe.Type.STICKER, Vibe.Type.GIF), waitFor { notified }.contentTypes)
    }

    @Test
    fun aLogoUrlHasTheSizeAskedFor() {
        // The size 96 appears as both the height and the width in the URL.
        assertTrue(MochaSdk.getLogoForDomain("shop.example", 96).contains("h_96,w_96,q_10/logosqr/shop.example.png"))
    }

    @Test
    fun theConnectivitySdkReportsTheOperatorAndTheNetworkType() {
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperatorName("Carrier")
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val types = mutableListOf<NetworkType>()
        // Nothing waits after this call, so the observer must receive the current Wi-Fi type
        // during addObserver itself.
        MochaSdk.getConnectivitySdk().addObserver(NetworkListener { types += it })
        assertEquals("Carrier", MochaSdk.getConnectivitySdk().operatorName)
        assertEquals(listOf(NetworkType.WifiType.INSTANCE), types)
    }
}
