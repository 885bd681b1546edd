/*
 * Sends the host's night-mode broadcast with STATE 32 and checks that a SearchStyles built from
 * the app's theme repository and user session then reports dark mode with white titles.
 */
package com.qualeren.sdk.search

import android.content.Intent
import android.graphics.Color
import app.di.AppContainer
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.search.internal.theme.SearchStyles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The receiver is registered at the program's start, so this class keeps to one test. */
@RunWith(RobolectricTestRunner::class)
class NightModeReceiverTest {

    @Test
    fun theHostsNightModeBroadcastTurnsTheSearchStylesDark() {
        val context = AppContainer.instance.getContext()
        val styles = SearchStyles(AppContainer.instance.themeRepository(), SdkComponents.frameworkComponent.userSession, context)
        // Setting the package limits delivery to this app's own receivers.
        context.sendBroadcast(Intent("com.qualeren.sdk.search.UI_MODE_NIGHT").setPackage(context.packageName).putExtra("STATE", 32))
        // Idling the main looper delivers the broadcast before the styles are read.
        ShadowLooper.idleMainLooper()
        assertTrue(styles.isDarkMode)
        assertEquals(Color.WHITE, styles.titleColor)
    }
}
