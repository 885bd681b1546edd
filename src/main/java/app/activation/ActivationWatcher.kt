package app.activation

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import com.qualeren.keyboard.inputmethod.latin.utils.UncachedInputMethodManagerUtils

/**
 * Watches the system settings while they are open.
 */
interface SettingsWatcher {
    fun start()
    fun stop()
}

/**
 * Polls whether this keyboard got enabled in the system settings, and runs the callback once it
 * is.
 */
class ActivationWatcher(
    private val activity: Activity,
    private val callback: (() -> Unit)?,
) : SettingsWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private val poll = object : Runnable {
        override fun run() {
            if (UncachedInputMethodManagerUtils.isThisImeEnabled(activity, imm)) {
                callback?.invoke()
            } else {
                handler.postDelayed(this, POLL_INTERVAL_MS)
            }
        }
    }

    override fun start() {
        handler.removeCallbacks(poll)
        handler.postDelayed(poll, POLL_INTERVAL_MS)
    }

    override fun stop() {
        handler.removeCallbacks(poll)
    }

    private companion object {
        const val POLL_INTERVAL_MS = 200L
    }
}
