package app.keyboard.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import browser.BrowserHolder
import com.qualeren.sdk.MochaSdk

class LinkOpener(private val context: Context) {
  var onOpened: (() -> Unit)? = null

  private fun String.matchesGoogleDomain(): Boolean {
    val pattern = Regex("^https://(.*\\.)*google\\.[a-z]{2,}(\\.[a-z]{2})?")
    return pattern.containsMatchIn(this)
  }

  private fun launchUrl(url: String) {
    // URI_INTENT_SCHEME also accepts "intent:" URIs. Malformed input throws URISyntaxException to
    // the caller.
    Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
      addCategory(Intent.CATEGORY_BROWSABLE)
      // A link must not choose the component that opens it
      component = null
      // A selector would also pick the target, so it is cleared along with the component.
      selector = null
      if (resolveActivity(context.packageManager) != null) {
        context.startActivity(this)
      } else {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://$url"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
      }
      // onOpened runs after either branch.
      onOpened?.invoke()
    }
  }

  /***
   * Launches a link either directly or through the [BrowserHolder]
   * */
  fun openLink(
    link: String,
    launchDirectly: Boolean = false,
  ) {
    // If the intent is to launch anything but default behaviour, execute it
    if (launchDirectly) {
      // This path uses the link as given, with no normalising or monetised lookup.
      launchUrl(link)
      return
    }

    // Otherwise figure out the correct form factor
    val monetisedLink = MochaSdk.getMonetisedLinkForDomain(UrlNormalizer.normalizeUrl(link))
    // Portrait links that are not Google go to the in-app browser. Everything else uses launchUrl.
    if (context.isPortrait() && !link.matchesGoogleDomain()) {
      BrowserHolder.launcher().open(monetisedLink)
    } else {
      launchUrl(monetisedLink)
    }
  }
}
