package com.qualeren.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.widget.TextView
import app.di.AppContainer
import app.keyboard.keyboardOverAField
import app.keyboard.views.ClipboardView
import app.keyboard.viewsOf
import app.keyboard.waitFor
import com.jalbedor.removeAds.RemoveAdsState
import com.qualeren.sdk.events.CustomEvent
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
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

    /** Stores a client config the way the config sync does. */
    private fun storeConfig(json: String) =
        fw.dataCache.updateConfig(fw.analyticsClient.adapter(ApiClientConfig::class.java).fromJson(json)!!)

    /** The recorded events, name and payload, once one named [name] is there. */
    private fun eventsUntil(name: String): List<Pair<String, String>> = waitFor {
        val file = context.getDatabasePath("events.db")
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT name, payload FROM events", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toList()
            }
        }.takeIf { events -> events.any { it.first == name } }
    }

    @Test
    fun configPropertiesCustomEventsAndTheUpgradeStateComeFromTheClientConfig() {
        storeConfig(
            """{"implementation_config": {"theme": "dark", "hosts": ["a.example", "b.example"]},
               "events": {"custom": ["checkout"]}, "upgrade_config": {"expiration_seconds": 86400, "store_url": "market://x"}}""",
        )
        val config = MochaSdk.Config()
        assertEquals("dark", config.getProperty("theme"))
        assertEquals(listOf("a.example", "b.example"), config.getListProperty("hosts"))
        assertEquals(listOf("theme", "hosts"), config.getConfigProperties())

        MochaSdk.Events().trackEvent(CustomEvent.create("checkout"))
        eventsUntil("checkout")

        assertEquals(86400L, MochaSdk.UpgradeSdk().upgradeConfig.expirationSeconds)
        assertSame(RemoveAdsState.Free.INSTANCE, MochaSdk.UpgradeSdk().upgradeState)
    }

    @Test
    fun theDefaultChannelSetByTheHostGoesWithTheSearchesItCounts() {
        MochaSdk.Search().setDefaultChannel(SearchChannel.keyboard)
        MochaSdk.Search().search(Search("shoes"))
        val searches = eventsUntil("searches_performed").filter { it.first == "searches_performed" }
        assertEquals("""{"default_channel":"keyboard"}""", searches.last().second)
    }

    @Test
    fun theClipboardOverrideShowsAsTheChipUntilCleared() {
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("copied", "See you at 5"))
        MochaSdk.Clipboard().setClipboard("Your promo code", "SAVE10")
        ShadowLooper.idleMainLooper()
        val (ime, input, field) = keyboardOverAField()
        ShadowLooper.idleMainLooper()
        val chip = viewsOf<ClipboardView>(input).first()
        viewsOf<TextView>(chip).first { it.text.toString() == "Your promo code" }.performClick()
        assertEquals("SAVE10", field.text.toString())

        MochaSdk.Clipboard().clear()
        ShadowLooper.idleMainLooper()
        ime.onStartInputView(ime.currentInputEditorInfo, true)
        ShadowLooper.idleMainLooper()
        assertTrue(viewsOf<TextView>(chip).any { it.text.toString() == "See you at 5" })
    }

    @Test
    fun aLogoUrlHasTheSizeAskedFor() {
        assertTrue(MochaSdk.getLogoForDomain("shop.example", 96).contains("h_96,w_96,q_10/logosqr/shop.example.png"))
    }

    @Test
    fun theConnectivitySdkReportsTheOperatorAndTheNetworkType() {
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperatorName("Carrier")
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val types = mutableListOf<NetworkType>()
        MochaSdk.getConnectivitySdk().addObserver(NetworkListener { types += it })
        assertEquals("Carrier", MochaSdk.getConnectivitySdk().operatorName)
        assertEquals(listOf(NetworkType.WifiType.INSTANCE), types)
    }
}
