package app.keyboard.ui

import android.content.Context
import android.content.SharedPreferences
import app.keyboard.ActionButton
import app.keyboard.BaseView
import app.keyboard.LifecycleOwner
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.PreferencesProvider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay

/**
 * Shows on the button how many content ids are not yet marked viewed. The ids are reloaded while
 * the keyboard is started.
 */
class NotificationBadgeHandler(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val button: ActionButton,
    private val buttonName: String,
    private val getContentIds: suspend () -> Set<String>,
) {

    companion object {
        private val CACHE_DURATION = 60.seconds
    }

    private val ioScope = MainScope()
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val prefs: SharedPreferences =
        PreferencesProvider.preferencesForMode(context, "ButtonNotificationCountHandler")

    private var contentIds = emptySet<String>()
    private var started = false
    private var activated = false

    private val visibilityListener = {
        if (button.isActivated != activated) {
            activated = button.isActivated
        }
    }

    private fun isFirstOpen(): Boolean = prefs.getBoolean("app_first_open", true)

    private fun loadContentIds(): Set<String> =
        prefs.getStringSet(buttonName, null)?.toSet() ?: emptySet()

    /**
     * For Themes and Stickers, until the first onStop clears the flag, every refresh marks all
     * content viewed, so ids present then never count as new.
     */
    private fun shouldShowBadge(): Boolean = buttonName in arrayOf("Themes", "Stickers") && isFirstOpen()

    private fun log(message: String) {
        AppLog.log("($buttonName) $message")
    }

    private fun saveFirstOpen(value: Boolean) {
        prefs.edit().putBoolean("app_first_open", value).apply()
    }

    private fun saveContentIds(set: Set<String>) {
        prefs.edit().putStringSet(buttonName, set).apply()
    }

    private fun refreshBadge() {
        log("update")
        // While the button is activated, everything loaded is treated as seen and the count stays
        // 0.
        if (button.isActivated || shouldShowBadge()) {
            markContentAsViewed()
            return
        }

        // Content ids that have not been marked as viewed yet
        val all = contentIds - loadContentIds()
        val count = (all.size).coerceAtLeast(0)
        button.notificationCount = count
    }

    fun markContentAsViewed() {
        log("mark content as viewed")
        saveContentIds(contentIds)
        button.notificationCount = 0
    }

    private val lifecycleObserver = object : BaseView {
        override fun onStart() {
            log("onStart")
            started = true

            button.addCallback(visibilityListener)

            // Reloads the content ids every CACHE_DURATION while started
            with(CoroutineLauncher) { mainScope.launch {
                // A stop during the delay ends the loop only at the check after the delay. The
                // current load still finishes first.
                if (!started) return@launch

                while (true) {
                    log("get content identifiers")
                    contentIds = getContentIds()

                    // UI refresh
                    with(CoroutineLauncher) { ioScope.launch {
                        refreshBadge()
                    } }

                    delay(CACHE_DURATION)
                    if (!started) return@launch
                }
            } }
        }

        override fun onStop() {
            log("onStop")
            started = false
            // The flag lives in the shared preferences file, so after the first stop it is false
            // for every button name.
            saveFirstOpen(false)
            button.removeCallback(visibilityListener)

            // Cancels refreshes launched in ioScope that have not run yet.
            ioScope.coroutineContext.cancelChildren()

            // The observer removes itself, so start() must be called again to receive later
            // onStart events.
            lifecycleOwner.removeObserver(this)
        }
    }

    fun start() {
        log("start")
        lifecycleOwner.addObserver(lifecycleObserver)
    }
}
