/*
 * Mirrors the app-wide AdController's native ad. The view calls show at construction and on
 * attach, and while attached a state listener reposts show after each controller change. release
 * drops the listener and destroys the native ad view.
 */
package adview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ads2.component
import app.ui.bindings.NativeAdBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.qualeren.sdk.internal.SdkComponents

/**
 * The AdMob banner above the keyboard: shows the native ad the shared [admob.AdController] loaded
 * and follows its changes while attached. Hidden while there is no ad.
 */
class AdView(context: Context) : FrameLayout(context) {
    private val binding = NativeAdBinding.inflate(LayoutInflater.from(context), this, true)
    private val controller = SdkComponents.component().adController()
    /**
     * Posted so that show runs on the view's message queue, whatever thread the controller
     * notifies from. It reads controller.ad when it runs, not when the state changed.
     */
    private val onStateChanged: () -> Unit = { post { show(controller.ad) } }

    init {
        with(binding) {
            // Registering the asset views lets the native ad view link clicks on them to the ad.
            root.setHeadlineView(headlineView)
            root.setCallToActionView(callToActionView)
            root.setIconView(iconView)
            root.setStoreView(storeView)
            root.setStarRatingView(ratingLayout)
        }
        show(controller.ad)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controller.stateListeners.add(onStateChanged)
        // Redrawn here because changes made while the view was detached had no listener to report
        // them.
        show(controller.ad)
    }

    override fun onDetachedFromWindow() {
        controller.stateListeners.remove(onStateChanged)
        super.onDetachedFromWindow()
    }

    private fun show(ad: NativeAd?) {
        val root = binding.root
        if (ad == null) {
            root.visibility = View.GONE
            return
        }
        binding.headlineView.text = ad.headline
        binding.callToActionView.text = ad.callToAction
        binding.storeView.text = ad.store
        binding.iconView.setImageDrawable(ad.icon?.drawable)
        // Only the layout's visibility depends on the rating; its value is not set here.
        binding.ratingLayout.visibility = if (ad.starRating != null) View.VISIBLE else View.GONE
        root.setNativeAd(ad)
        root.visibility = View.VISIBLE
    }

    /**
     * Stops following the controller and lets go of the shown ad.
     */
    fun release() {
        controller.stateListeners.remove(onStateChanged)
        // The NativeAd itself stays with the controller, which destroys it when a newer ad
        // arrives.
        binding.root.destroy()
    }
}
