package app.vibes

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.qualeren.sdk.Vibe

sealed interface VibeItem {
    val vibe: Vibe
    val format: Vibe.Creative

    val description: String

    val index: Int

    /**
     * Wrapper class presenting a media vibe, with info that can be used to display it.
     *
     * @property thumbnailUrl - thumbnail of the item
     * @property widthHeightRatio - width:height ratio (aspect ratio) of the item
     * @property vibe - underlying model for the item
     * @property previewFormat - preview to display, defaults to [format]
     * @property format - creative object needed to download vibe
     */
    public data class MediaView(
        val thumbnailUrl: String?,
        val widthHeightRatio: Float,
        override val vibe: Vibe,
        override val format: Vibe.Creative,
        override val index: Int,
        val previewFormat: Vibe.Creative = format,
    ) : VibeItem {
        override val description: String
            get() = vibe.type.toString()
    }

    public data class AdView(
        val data: GifAd,
        override val vibe: Vibe,
        override val format: Vibe.Creative,
        override val index: Int,
    ) : VibeItem {
        /**
         * adField is outside the primary constructor, so equals, hashCode and copy() ignore it,
         * and a copy has no ad.
         */
        private var adField: NativeCustomFormatAd? = null

        /**
         * Throws IllegalArgumentException unless the instance came from the secondary constructor.
         */
        val ad: NativeCustomFormatAd
            get() = requireNotNull(adField)

        override val description: String
            get() = "gifad"

        constructor(
            data: GifAd,
            vibe: Vibe, format: Vibe.Creative,
            index: Int, ad: NativeCustomFormatAd,
        ) : this(data, vibe, format, index) {
            this.adField = ad
        }

        data class GifAd(val width: Int, val height: Int, val url: String, val id: String)
    }
}
