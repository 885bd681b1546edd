/*
 * Launches an installed app's launcher entry through IntentRouter, and returns false when the
 * package manager gives no launch intent for that package.
 */
package com.qualeren.sdk.internal.framework.route

import android.content.Context
import android.content.Intent

internal class PackageLauncher(private val context: Context, private val intentHandler: IntentRouter) {

    fun launchPackage(packageName: String): Boolean {
        val i = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        intentHandler.launch(i)
        return true
    }
}
