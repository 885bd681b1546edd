/*
 * Shows long toasts on the given Handler's thread, one at a time: each new toast cancels the one
 * still showing.
 */
package app.keyboard.utils

import android.content.Context
import android.os.Handler
import android.widget.Toast

class ToastPresenter(private val context: Context, private val handler: Handler) {
  private var toast: Toast? = null

  fun show(text: String) {
    // Posting means show can be called from any thread.
    handler.post { showToast(text) }
  }

  private fun showToast(text: String) {
    // Cancels the old toast, so quick calls don't pile up.
    toast?.cancel()
    toast = Toast.makeText(context, text, Toast.LENGTH_LONG).apply { show() }
  }
}
