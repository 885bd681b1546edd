package com.qualeren.sdk

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A vibe content item.
 *
 * @property id A unique identifier for the vibe.
 * @property type The type of the vibe.
 * @property createdAt Timestamp of the vibe's creation.
 * @property name The name of the vibe.
 * @property thumbnail The URL of the thumbnail for the vibe.
 * @property featured Whether the vibe is featured.
 * @property creatives The creatives for the vibe.
 * @property score The search relevance score for the vibe.
 * @property rank The search ranking of the vibe.
 */
@Keep
data class Vibe(
    val id: String,
    val type: Type,
    val createdAt: Long,
    val name: String?,
    val thumbnail: String?,
    val featured: Boolean?,
    val creatives: List<Creative>?,
    @JvmField internal val score: Double,
    val rank: Int
) : SearchResult {

    /** Vibe type. */
    @Keep
    enum class Type {
        GIF,
        STICKER,
        WALLPAPER;

        /** Returns `true` if the vibe type is [GIF], `false` otherwise. */
        val isGif get() = this == GIF

        /**
         * Returns the lowercase wire value, so parse(type.toString()) gives back the same type.
         */
        override fun toString(): String = when (this) {
            GIF -> TYPE_GIF
            STICKER -> TYPE_STICKER
            WALLPAPER -> TYPE_WALLPAPER
        }

        companion object {
            /** Converts a vibe type string value into a [Type]. */
            fun parse(type: String?): Type = when (type) {
                // Matching is exact and case-sensitive: "GIF", null or any other string throws
                // instead of falling back to a default.
                TYPE_GIF -> GIF
                TYPE_STICKER -> STICKER
                TYPE_WALLPAPER -> WALLPAPER
                else -> throw IllegalArgumentException("Unknown vibe type: $type")
            }
        }
    }

    /**
     * A vibe creative.
     *
     * @property url The URL of the creative.
     * @property type The type of the creative.
     * @property width The width of the creative.
     * @property height The height of the creative.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Creative(
        val url: String,
        val type: String,
        val width: Int,
        val height: Int
    )

    /**
     * URL of the first creative of this vibe whose type is not [FEATURED_IMAGE], if it exists,
     * otherwise `null`.
     */
    val firstCreativeUrl: String? by lazy {
        /**
         * Null when creatives is null, empty, or holds only featured images.
         */
        creatives?.firstOrNull { it.type != FEATURED_IMAGE }?.url
    }

    /** ID of this vibe for analytics: the part of [id] before the first `/`. */
    val analyticsID: String by lazy {
        // An id without a slash is returned whole; for example "abc/123/x" gives "abc".
        id.split("/").first()
    }

    /**
     * Leaves out id, score and rank, so two different vibes can print alike.
     */
    override fun toString(): String = "Vibe(type=$type, name=$name)"

    companion object {
        const val TYPE_GIF = "gif"
        const val TYPE_STICKER = "sticker"
        const val TYPE_WALLPAPER = "wallpaper"

        const val FEATURED_IMAGE = "featured_image"
    }
}
