package app.gifs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * The cell of a native GIF ad in the vibes grid. It holds the ad it shows and reports taps on
 * it.
 */
class NativeAdMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The ad bound last, or null before the first bind. */
    var nativeAd: NativeCustomFormatAd? = null
        private set

    fun bindNativeAd(ad: NativeCustomFormatAd) {
        nativeAd = ad
    }

    fun setOnAdClicked(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }
}
