/*
 * Keeps the latest fresh device location in the shared ConditionMatcher for trigger checks.
 * observePermissionChanges runs from init and can be called again. It works on a background task:
 * it injects dependencies, then either creates a fused client and starts balanced-power updates
 * every 30 minutes, or stops updates and drops the client once permission has been revoked. The
 * callback stores only fixes no older than five minutes, so a stale fix leaves the previous
 * location in place.
 */
package com.qualeren.sdk.internal.repository.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.qualeren.sdk.internal.BackgroundTasks
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.currentTimeMillis
import com.qualeren.sdk.internal.framework.triggers.ConditionMatcher
import app.keyboard.utils.AppLog
import javax.inject.Inject

/**
 * Tracks the current location.
 */
internal class LocationTracker {
    @Inject internal lateinit var context: Context

    // Reference to client. Only non-null with location permission.
    private var client: FusedLocationProviderClient? = null

    // Whether location follow is in progress
    private var requesting = false

    @Inject internal lateinit var triggerConditionsState: ConditionMatcher

    /**
     * Delivered on the main looper given to requestLocationUpdates, and only lastLocation from
     * each batch is used.
     */
    private val locationListener = object: LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { newLocation ->
                if (isLocationFresh(newLocation)) {
                    AppLog.debug("Got a valid location: $newLocation")
                    triggerConditionsState.location = newLocation
                }
            }
        }
    }

    private fun isLocationFresh(location: Location): Boolean {
        // Example: with now at 1,000,000 ms the cutoff is 700,000, so a fix at 699,999 is dropped
        // and one exactly five minutes old is kept.
        return location.time >= (currentTimeMillis() - 5 * 60 * 1000) // within the last 5 minutes
    }

    /**
     * Checks if the user has granted location permission.
     */
    private fun hasLocationPermission(): Boolean {
        // A grant of either coarse or fine location is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
               ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request location updates every 30 minutes.
     */
    private fun requestLocationUpdates() {
        AppLog.debug("startLocationUpdates")

        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 30 * 60 * 1000L
        }

        if (hasLocationPermission()) {
            client?.requestLocationUpdates(locationRequest, locationListener, Looper.getMainLooper())
            // The flag becomes true only if a client exists; otherwise nothing is requested and a
            // later observePermissionChanges call tries again.
            requesting = client != null
        }
    }

    /**
     * Stop location updates.
     */
    private fun removeLocationUpdates() {
        AppLog.debug("stopLocationUpdates")
        client?.removeLocationUpdates(locationListener)
        requesting = false
    }

    init {
        observePermissionChanges()
    }

    /**
     * Update internal state to match the user permission.
     *
     * Note: if the user has location permission, we update it every 30 minutes.
     */
    fun observePermissionChanges() {
        BackgroundTasks.launchBackground {
            // Injection happens inside the background task, so context and triggerConditionsState
            // stay unset until that task runs.
            SdkComponents.instance.frameworkComponent.inject(this@LocationTracker)

            // If updates are already running and permission is still granted, or nothing is
            // running and permission is missing, neither branch acts and the state is unchanged.
            if (!requesting && hasLocationPermission()) {
                client = LocationServices.getFusedLocationProviderClient(context)
                requestLocationUpdates()
            } else {
                // Stop any running updates and drop the client.
                if (requesting && !hasLocationPermission()) {
                    removeLocationUpdates()
                    client = null
                }
            }

            AppLog.tagged("Trace").debug("onLocationPermissionChanged")
        }
    }
}
