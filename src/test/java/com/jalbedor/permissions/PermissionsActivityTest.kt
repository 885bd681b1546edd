/*
 * Starts PermissionsActivity for one location permission and answers the recorded system prompt as
 * granted. It then checks the single result that a collector on PermissionUpgradeHandler.results
 * receives, and that the screen is finishing.
 */
package com.jalbedor.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import app.di.AppContainer
import handlers.PermissionUpgradeHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Nothing in the program starts PermissionsActivity: a host asks through it for the location
 * permission that the SDK's contextual adverts use, and waits for the answer on PermissionUpgradeHandler.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsActivityTest {

    @Test
    fun theAnswerToTheSystemPromptIsReportedAndTheScreenCloses() {
        val results = mutableListOf<PermissionUpgradeRequest>()
        // With the Unconfined dispatcher, launch runs the collector at once up to its first
        // suspension, so it is subscribed before the activity starts.
        val host = CoroutineScope(Dispatchers.Unconfined)
        host.launch { PermissionUpgradeHandler.results.collect { results += it } }

        val location = Manifest.permission.ACCESS_COARSE_LOCATION
        val intent = Intent(AppContainer.instance.getContext(), PermissionsActivity::class.java)
            .putExtra("com.qualeren.keyboard.PERMISSION", location)
        // setup() takes the activity through create, start and resume, and the next line reads a
        // permission request made by then.
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java, intent).setup().get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(location), asked.requestedPermissions.toList())

        // The answer reuses the recorded requestCode so that it matches the request.
        activity.onRequestPermissionsResult(asked.requestCode, arrayOf(location), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Lets work posted by the answer run before the checks.
        ShadowLooper.idleMainLooper()
        // single() also fails unless exactly one result arrived.
        assertTrue(results.single() is PermissionUpgradeRequest.Granted)
        assertEquals(location, results.single().permission)
        assertTrue(activity.isFinishing)
        host.cancel()
    }
}
