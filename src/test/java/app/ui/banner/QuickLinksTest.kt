package app.ui.banner

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.ListAdapter
import app.activation.OnboardingPreferences
import app.di.AppContainer
import app.keyboard.keyboardOverAField
import app.keyboard.viewsOf
import app.keyboard.waitFor
import app.quicklinks.QuickLinksPluginItem
import app.quicklinks.QuickLinksView as QuickLinksListView
import org.junit.Assert.assertTrue
import com.qualeren.sdk.synced
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The banner slot of a messaging field shows the quick links synced from the server, with their thumbnails; a tap opens its link. */
@RunWith(RobolectricTestRunner::class)
class QuickLinksTest {

    @Test
    fun messagingFieldShowsTheSyncedQuickLinksAndATapOpensOne() {
        val context = AppContainer.instance.getContext()
        OnboardingPreferences(context).setThirdPartyDataSharingAccepted(true)
        synced()

        val (_, input) = keyboardOverAField(EditorInfo().apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
            imeOptions = EditorInfo.IME_ACTION_SEND
            packageName = "com.chat.app"
        })
        // In the keyboard's window the Nimbus banner the server's config turns on asks for its ad; on
        // the no-fill the slot falls back to the links.
        org.robolectric.Robolectric.setupActivity(android.app.Activity::class.java).setContentView(input)
        val list = waitFor { viewsOf<QuickLinksListView>(input).firstOrNull()?.takeIf { (it.adapter as ListAdapter<*, *>).itemCount == 2 } }
        val items = (list.adapter as ListAdapter<*, *>).currentList.map { it as QuickLinksPluginItem }
        // Each link with its thumbnail from the server.
        assertTrue(items.map { it.label }.toSet() == setOf("Shoe Shop", "Daily News"))
        assertTrue(items.all { it.imageUrl.contains("/content/images/") })

        // The host's part: a browser is installed.
        val browser = android.content.ComponentName("example.browser", "example.browser.Main")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
                addCategory(android.content.Intent.CATEGORY_BROWSABLE); addCategory(android.content.Intent.CATEGORY_DEFAULT)
                addDataScheme("http"); addDataScheme("https")
            })
        }
        list.onItemClicked(items.indexOfFirst { it.label == "Daily News" })
        val opened = waitFor { shadowOf(context as android.app.Application).nextStartedActivity }
        assertTrue(opened.dataString.orEmpty(), opened.dataString.orEmpty().contains("news.example"))
    }
}
