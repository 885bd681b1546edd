/*
 * Runtime-permission trampoline: reads the permission name from the launching intent, checks
 * whether it is already held, and asks the system if not. Both the already-granted path in
 * onCreate and the result callback end in handlePermission. handlePermission runs in
 * lifecycleScope, hands a Granted or Denied request to PermissionUpgradeHandler, then finishes.
 */
package com.jalbedor.permissions

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import handlers.PermissionUpgradeHandler
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher

class PermissionsActivity : AppCompatActivity() {

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the activity reaches STARTED; the callback receives the user's yes/no answer.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(granted)
        }

    private fun onPermissionResult(granted: Boolean) {
        AppLog.log("permission $permissionName granted? $granted")
        handlePermission(granted)
    }

    private fun handlePermission(granted: Boolean) {
        with(CoroutineLauncher) {
            lifecycleScope.launch {
                val permissionRequest = if (granted) {
                    PermissionUpgradeRequest.Granted(permissionName)
                } else {
                    PermissionUpgradeRequest.Denied(permissionName)
                }

                PermissionUpgradeHandler.handle(permissionRequest)

                // finish is called only after handle returns, so the request is delivered before
                // the activity closes.
                finish()
            }
        }
    }

    /**
     * Read from the intent on every access; a missing extra throws IllegalArgumentException, so
     * onCreate fails at its first check.
     */
    private val permissionName: String
        get() = intent.getStringExtra("com.qualeren.keyboard.PERMISSION")
            ?: throw IllegalArgumentException("Activity must be started with permission")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val granted: Boolean =
            ContextCompat.checkSelfPermission(this, permissionName) == PackageManager.PERMISSION_GRANTED

        if (granted) {
            AppLog.info("permission $permissionName already granted")
            handlePermission(true)
            return
        }

        val needRationale: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)

        // Both branches launch the same request; this one only adds a log line.
        if (needRationale) {
            AppLog.info("permission $permissionName denied once. asking again.")
            permissionLauncher.launch(permissionName)
            return
        }

        permissionLauncher.launch(permissionName)
    }

    /**
     * Leaving the foreground ends the activity and removes its task, so it does not linger in
     * recents.
     */
    override fun onStop() {
        super.onStop()

        AppLog.info("PermissionsActivity put in background, finishAndRemoveTask() called.")
        finishAndRemoveTask()
    }

    companion object
}
