package app.advert

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.keyboard.utils.AppLog
import app.nimbus.NimbusAnalytics
import com.adsbynimbus.NimbusError
import com.qualeren.sdk.adverts.NimbusAdvertController
import com.qualeren.sdk.adverts.NimbusAdvertEvent
import com.qualeren.sdk.internal.SdkComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The Nimbus banner above the keyboard. While attached to a window it shows the SDK's
 * above-keyboard advert in itself, reports request, response, impression and click to [analytics]
 * and tells [adFailedListener] when no ad came.
 */
class AboveKeyboardAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Set by AboveKeyboardAdViewMembersInjector when the view is built. */
    lateinit var analytics: NimbusAnalytics

    var adFailedListener: (NimbusError) -> Unit = {}

    private var controller: NimbusAdvertController? = null
    private var scope: CoroutineScope? = null

    /** The network of the last response; empty until one came. */
    private var network = ""

    init {
        SdkComponents.nimbusPluginComponent.injectView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val adController = SdkComponents.advertsComponent.sdk.newAboveKeyboardAdvertController()
        val adScope = MainScope()
        controller = adController
        scope = adScope
        adController.eventFlow.onEach(::onNimbusEvent).launchIn(adScope)
        analytics.trackRequest()
        adController.showBanner(this)
    }

    override fun onDetachedFromWindow() {
        controller?.destroy()
        controller = null
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }

    private fun onNimbusEvent(event: NimbusAdvertEvent) {
        AppLog.verbose("above keyboard nimbus event => $event")
        when (event) {
            is NimbusAdvertEvent.Response -> {
                network = event.ad.network()
                analytics.trackResponse(network)
            }
            NimbusAdvertEvent.Displayed -> analytics.trackStart()
            NimbusAdvertEvent.Clicked -> analytics.trackNetwork(network)
            NimbusAdvertEvent.Failed -> adFailedListener(NimbusError("No above keyboard ad"))
            else -> {
            }
        }
    }
}
