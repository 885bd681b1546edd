/*
 * Decides how a link opens. With a package name it tries a deep link, then the package's launcher,
 * then a Play Store fallback as a deep link, and finally a browser. Without a package name it goes
 * straight to a browser. buildSearchUrl fills search templates separately.
 */
package com.qualeren.sdk.internal.framework.route

import android.content.Intent
import android.net.Uri
import com.qualeren.sdk.internal.toLowerCaseDefault

@Suppress("SameParameterValue")
internal class Navigation(
    private val deepLinks: DeepLinkHandler,
    private val packageLauncher: PackageLauncher,
    private val intentHandler: IntentRouter
) {
    private companion object {
        private const val KEYWORDS = "%keywords%"
    }

    // Fills the keywords placeholder with those keywords the brand knows, or returns null
    fun buildSearchUrl(
        searchUrl: String?,
        keywords: Collection<String>?,
        brandKeywords: Collection<String>?
    ): String? {

        if (searchUrl.isNullOrEmpty() || !searchUrl.contains(KEYWORDS)) return null

        if (keywords.isNullOrEmpty() || brandKeywords.isNullOrEmpty()) return null

        // Keeps first-seen order and drops duplicates: keywords [red, blue, red] with brand
        // keywords [red] give just red.
        val filtered = LinkedHashSet<String>()

        for (k in keywords) {
            if (brandKeywords.contains(k.toLowerCaseDefault())) {
                filtered.add(k)
            }
        }

        if (filtered.isEmpty()) return null

        // Matches keep their case and are joined with an encoded plus: a and b in s?q=%keywords%
        // give s?q=a%2Bb.
        return searchUrl.replace(KEYWORDS, filtered.joinToString(separator = "%2B"))
    }

    // Opens the link in the default browser
    private fun launchBrowserFallback(url: Uri) {

        // A selector that matches apps viewing http links, so the URL reaches a browser even if
        // another app claims it.
        val i = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        Intent().setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(url)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .let { intent ->

                intent.selector = i

                intentHandler.launch(intent)
            }
    }

    fun open(link: String, packageName: String? = null, fallback: String? = null) {

        val url = Uri.parse(link)
        val fb = fallback?.let { Uri.parse(it) }

        if (packageName != null) {

            if (deepLinks.open(url) || packageLauncher.launchPackage(packageName)) return

            // A fallback that is not on the Play Store skips straight to the browser.
            if (fb != null && fb.host == "play.google.com" && deepLinks.open(fb)) return

            launchBrowserFallback(fb ?: url)
        } else {
            launchBrowserFallback(url)
        }
    }
}
