/*
 * Shows a native ad as one fixed-width cell. The width is set once at construction, and the height
 * is recomputed on every bind from the ad's own dimensions. A tap starts the holder's animator
 * before reporting the vibe, and the adapter calls stopAnimation when the view is recycled.
 */
package app.vibes2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gifs.NativeAdMediaView
import app.vibes.VibeItem as VibeView
import app.vibesui.VibeAnimatorFactory
import kotlin.math.roundToInt

class VibeAdViewHolder(
    view: NativeAdMediaView,
    vibeAnimatorFactory: VibeAnimatorFactory,
    private val width: Int,
    private val onVibePressed: (VibeView) -> Unit
) : RecyclerView.ViewHolder(view) {
    private val adView = view
    private val vibeAnimator = vibeAnimatorFactory.create(view)

    init {
        view.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bind(vibe: VibeView.AdView) {
        // adjust view height so ad contents fit nicely
        val aspectRatio =
            (vibe.data.width
                .toFloat() / vibe.data.height.toFloat())

        with(adView) {
            this.layoutParams =
                this.layoutParams.apply {
                    // Height is the width divided by the width/height ratio, rounded. Width 300
                    // with a 1600x900 ad gives 300 / 1.778 = 168.75, so 169. If both dimensions
                    // are zero the ratio is NaN, which roundToInt rejects with an exception.
                    height = (this@VibeAdViewHolder.width / aspectRatio).roundToInt()
                }
        }

        adView.bindNativeAd(vibe.ad)
        // The listener is replaced on each bind, so a reused holder reports only its current vibe.
        adView.setOnAdClicked {
            vibeAnimator.start()
            onVibePressed(vibe)
        }
    }

    fun stopAnimation() {
        if (vibeAnimator.isRunning) {
            vibeAnimator.end()
        }
    }
}
