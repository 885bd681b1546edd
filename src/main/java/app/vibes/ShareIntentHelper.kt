/*
 * Opens another app's share target to send one stream URI with a given MIME type.
 */
package app.vibes

import android.content.Context
import android.content.Intent
import android.net.Uri

class ShareIntentHelper(private val context: Context) {

    fun shareVibe(uri: Uri, packageName: String, mimeType: String) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        // The context may not be an Activity, and starting an activity from such a context
        // requires a new task.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        sendIntent.setPackage(packageName)
        sendIntent.setType(mimeType)
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        context.startActivity(sendIntent)
    }
}
