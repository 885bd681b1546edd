/*
 * Manages one above-keyboard ad view and reports its state through a read-only status flow.
 * createView builds the view, and onShown then attaches a failure listener that moves status to
 * FAILED. onNetworkAvailable and destroy move status back to INIT. destroy also detaches and
 * empties the view and cancels the coroutine scope. Whether the ad is enabled is read from the
 * SDK's advert configuration.
 */
package app.ads

import android.content.Context
import app.advert.AboveKeyboardAdView
import app.keyboard.utils.AppLog
import app.ui.banner.PluginView as BannerPresenter
import app.ui.banner.PluginView.Status
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.adverts.AboveKeyboardAdvert
import com.qualeren.sdk.internal.SdkComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.adsbynimbus.NimbusError as AdError

class NimbusAdPresenter(private val context: Context) : BannerPresenter {
    override var view: AboveKeyboardAdView? = null
    private val scope: CoroutineScope = MainScope()

    /**
     * Starts at INIT, and this class only ever writes INIT or FAILED.
     */
    private val statusState: MutableStateFlow<Status> = MutableStateFlow(Status.INIT)
    override val status: StateFlow<Status> = statusState.asStateFlow()

    private val adFailedListener: (AdError) -> Unit = {
        AppLog.log("nimbus ad failed")
        statusState.value = Status.FAILED
    }

    private val nimbusAdConfig: AboveKeyboardAdvert
        get() = SdkComponents.advertsComponent.sdk.nimbusAdAboveKbConfig

    override fun onShown() {
        AppLog.tagged("onShown")
        // Must come after createView: with no view, the listener is not attached and ad failures
        // never reach status.
        view?.adFailedListener = adFailedListener
    }

    override fun onNetworkAvailable() {
        AppLog.log("network available")
        statusState.value = Status.INIT
    }

    override fun createView() {
        view = AboveKeyboardAdView(context)
    }

    override fun destroy() {
        AppLog.tagged("destroy")
        // Swapping in a no-op before dropping the view stops a late failure from the old view from
        // setting FAILED after the reset below.
        view?.adFailedListener = {}
        view?.removeAllViews()
        view = null
        statusState.value = Status.INIT
        scope.coroutineContext.cancel()
    }

    /**
     * keyboardContext is not used; the result is the config flag, fetched fresh on each call.
     */
    fun isEnabledFor(keyboardContext: KeyboardContext) = nimbusAdConfig.enabled

    override fun toString() = "${NimbusAdPresenter::class.java.simpleName}[${hashCode()}]"
}
