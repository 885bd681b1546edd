package com.qualeren.sdk.search

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.viewsOf
import app.keyboard.waitFor
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Search
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.search.internal.SearchItem
import com.qualeren.sdk.synced
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

/** The SDK's search view in a host's activity, on synced content. */
@RunWith(RobolectricTestRunner::class)
class MochaSearchWidgetTest {

    private fun counts(uid: String) = Executors.newSingleThreadExecutor().submit<Pair<Int, Int>?> {
        SdkComponents.frameworkComponent.database.database.channelDao().findByUid(uid).firstOrNull()?.let { it.clicks to it.impressions }
    }.get()

    private fun shown(widget: View, text: String) = viewsOf<TextView>(widget).firstOrNull { it.text.toString() == text && it.isShown }

    @Test
    fun resultsShowATapIsRoutedWithTheKeywordsOnScreenAndCountedRecentsShowAndGoTheQaDumpListsTheBrandsAndPrivateSearchHidesThem() {
        synced()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val widget = MochaSearchWidget(activity)
        activity.setContentView(widget)
        waitFor { MochaSdk.Search().searchResultsLiveData().takeIf { it.hasObservers() } }

        // The host searches on the default channel; the widget shows what it finds.
        MochaSdk.Search().search(Search("shoes").brands())
        val title = waitFor { shown(widget, "Shoes") }
        assertEquals(0 to 1, waitFor { counts("brand-shoes")?.takeIf { it.second == 1 } })

        // The QA dump lists the brands on screen.
        activity.sendBroadcast(Intent("com.qualeren.sdk.intent.action.DUMP_BRANDS").setPackage(activity.packageName))
        val dump = File(activity.getExternalFilesDir(null), "brands.json")
        assertTrue(waitFor { dump.takeIf { it.exists() }?.readText() }.contains(""""label":"Shoes","link":"https://shoes.example""""))

        // A browser on the device opens the brand's search page for the typed keyword.
        val browser = ComponentName("browser.example", "browser.example.Main")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            })
        }
        (title.parent as View).performClick()
        assertEquals(1 to 1, waitFor { counts("brand-shoes")?.takeIf { it.first == 1 } })
        assertEquals("https://shoes.example/search?q=shoes", waitFor { shadowOf(activity.application).nextStartedActivity }.dataString)
        // Found for two texts in a row with the same score, the brand is tapped with the second text's keyword.
        val list = title.parent.parent as RecyclerView
        for (text in listOf("runs", "running")) {
            MochaSdk.Search().search(Search(text).brands())
            waitFor { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); (list.adapter as ListAdapter<*, *>).currentList.firstOrNull { (it as? SearchItem.Result)?.searchText == text } }
        }
        (waitFor { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); shown(widget, "Shoes")?.takeIf { !list.isAnimating } }.parent as View).performClick()
        assertEquals("https://shoes.example/search?q=running", waitFor { shadowOf(activity.application).nextStartedActivity }.dataString)

        // With nothing typed, the recent searches show the tapped brand (lower-cased); its remove button deletes it.
        MochaSdk.Search().search(Search(""))
        // (The widget holds a shorter text's state back for 200 ms of the main thread's clock.)
        val remove = waitFor {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
            shown(widget, "shoes")?.let { (it.parent as View).findViewById<View>(res.R.id.remove) }
        }
        remove.performClick()
        waitFor { widget.takeIf { shown(it, "shoes") == null } }

        // Private search from the cog's menu: the search is hidden and a search shows nothing,
        // until the personalised-search switch turns it back on.
        widget.findViewById<View>(res.R.id.settings_cogwheel).performClick()
        val menu = waitFor { ShadowPopupMenu.getLatestPopupMenu() }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(res.R.id.hideSearch))
        val privateSearch = widget.findViewById<View>(res.R.id.private_search)
        waitFor { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); privateSearch.takeIf { it.isShown } }
        MochaSdk.Search().search(Search("shoes").brands())
        waitFor { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); MochaSdk.Search().searchResultsLiveData().value?.takeIf { it.search.text == "shoes" } }
        ShadowLooper.idleMainLooper()
        assertEquals(null, shown(widget, "Shoes"))
        widget.findViewById<View>(res.R.id.mocha_search_personalised_switch).performClick()
        waitFor { shown(widget, "Shoes") }

        // A host that opens products itself: a tapped product opens nothing and comes on the host's events.
        MochaSdk.Products().setProductsLaunchBrowserOnClick(false)
        var clicked: String? = null
        MochaSdk.Analytics().analyticEventLiveData().observeForever { clicked = (it as? AnalyticEvent.ProductClickEvent)?.product?.id ?: clicked }
        MochaSdk.Search().search(Search("trail").products())
        (waitFor { shown(widget, "Trail shoe") }.parent as View).performClick()
        assertEquals("product-trail", waitFor { clicked })
        assertEquals(null, shadowOf(activity.application).nextStartedActivity)
    }
}
