/*
 * Tries to open a URI in a non-browser app and returns whether one was started. From Android 11 it
 * uses a custom tab intent flagged to require a non-browser handler. On older versions it compares
 * the apps that handle the URI with those that handle an http-scheme link, and launches only when
 * some remain.
 */
package com.qualeren.sdk.internal.framework.route

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent

internal class DeepLinkHandler(
    private val context: Context,
    private val intentHandler: IntentRouter
) {

    /**
     * Several activities of one package collapse into one name, so the sets compare apps rather
     * than activities.
     */
    private fun List<ResolveInfo>.toPackageNames(): Set<String> {
        return map { it.activityInfo.packageName }.toSet()
    }

    // Opens the link only if an app other than a browser can handle it
    private fun openInBrowserChooser(uri: Uri): Boolean {

        val pm = context.packageManager

        val browserIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        // Packages that answer a generic http-scheme view intent are taken as the installed
        // browsers.
        val browserPns = pm.queryIntentActivities(browserIntent, 0).toPackageNames()

        val mainIntent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)

        val mainPns = pm.queryIntentActivities(mainIntent, 0).toPackageNames()

        mainPns.toMutableSet().apply { removeAll(browserPns) }.let { mainPns ->

            if (mainPns.isNotEmpty()) {

                // NEW_TASK lets startActivity run from a context that is not an activity.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intentHandler.launch(mainIntent)

                return true
            }
        }

        return false
    }

    // Fails with ActivityNotFoundException when only a browser could handle the link
    private fun openInCustomTab(uri: Uri): Boolean {

        return try {

            val tabIntent = CustomTabsIntent.Builder().build()
            tabIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER

            tabIntent.launchUrl(context, uri)

            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    fun open(uri: Uri) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        openInCustomTab(uri)
    } else {
        openInBrowserChooser(uri)
    }
}
