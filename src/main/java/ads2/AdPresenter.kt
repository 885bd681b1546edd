/*
 * Presents an ad view as a keyboard plugin panel and mirrors the shared ad controller's load state
 * into the plugin status. onShown starts a load, registers the click and state listeners, and
 * collects the controller's state flow in the presenter's main-thread scope. destroy undoes that
 * registration, releases the view, resets the status to INIT and cancels the collection, so
 * onShown can run again later. The view stays null until createView runs.
 */
package ads2

import admob.AdController
import adview.AdView
import android.content.Context
import ads.AdClickedListener
import app.keyboard.ViewsHandler
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.FlowShareHelper.shareInScope
import app.ui.banner.PluginView
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.internal.SdkComponents
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.milliseconds

class AdPresenter(
    private val viewsHandler: ViewsHandler,
    private val context: Context,
    private val monetizationConfig: MochaSdkConfig,
    private val adClickedListener: AdClickedListener
) : PluginView {
    final override var view: AdView? = null
    private val scope = MainScope()
    /**
     * Kept as one field instance so destroy can remove the same object that onShown registered;
     * each call waits 500 ms in the presenter scope before calling viewsHandler.onShown, and is
     * dropped if destroy cancels the scope first.
     */
    private val adClickAction: () -> Unit = {
        with(CoroutineLauncher) {
            scope.launch {
                delay(500.milliseconds)
                viewsHandler.onShown()
            }
        }
    }
    private val mutableStatus = MutableStateFlow(PluginView.Status.INIT)
    override val status = mutableStatus.asStateFlow()

    /**
     * Fetched from SdkComponents on every access rather than cached.
     */
    private val adController: AdController get() = SdkComponents.component().adController()

    override fun onShown() {
        AppLog.info("onShown")
        adController.apply {
            load()
            clickListeners.add(adClickedListener::onAdClicked)
            stateListeners.add(adClickAction)
            // FAILED maps to status FAILED and any other state back to INIT; the collection lives
            // in scope until destroy cancels it.
            stateFlow.onEach {
                AppLog.verbose("new admob data state $it")
                if (it == AdController.State.FAILED) {
                    AppLog.verbose("failed to load ads. refresh")
                    mutableStatus.emit(PluginView.Status.FAILED)
                } else {
                    mutableStatus.emit(PluginView.Status.INIT)
                }
            }.let { shareInScope(it, scope) }
        }
    }

    override fun onNetworkAvailable() {
        AppLog.verbose("network available")
        adController.load()
    }

    override fun createView() {
        view = AdView(context)
    }

    override fun destroy() {
        AppLog.info("destroy")
        view?.let {
            it.release()
        }
        view?.removeAllViews()
        view = null
        adController.clickListeners.remove(adClickedListener::onAdClicked)
        adController.stateListeners.remove(adClickAction)
        mutableStatus.value = PluginView.Status.INIT
        // Only the scope's coroutines are cancelled, so a later onShown collects again.
        scope.coroutineContext.cancelChildren()
    }

    fun isEnabledFor(keyboardContext: KeyboardContext): Boolean {
        monetizationConfig.admobConfig
        return false
    }

    override fun toString(): String {
        return "${AdPresenter::class.java.simpleName}[${hashCode()}]"
    }
}
