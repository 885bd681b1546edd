package com.qualeren.keyboard.framework.kbconfig

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a single button in the toolbar
 */
@JsonClass(generateAdapter = true)
data class KeyboardToolbarButton(
    @Json(name = "order") val order: Int,
    @Json(name = "buttonType") val buttonType: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "useTint") val useTint: Boolean = true,
    @Json(name = "iconResource") val iconResource: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "include") val include: List<String>?,
    @Json(name = "urlType") val urlType: String?
) {
    /**
     * Resolves the icon resource ID from the iconResource string.
     * Looks up the drawable resource by name.
     */
    fun resolveIconResId(context: Context, fallbackResId: Int?): Int {
        // getIdentifier yields 0 for an unknown name, and takeIf turns that into null so the
        // fallback applies. With no iconResource and a null fallback, the result is 0.
        return iconResource?.let {
            context.resources.getIdentifier(it, "drawable", context.packageName).takeIf { id -> id != 0 }
        } ?: fallbackResId ?: 0
    }

    /**
     * Resolves the title string resource ID from the title string.
     */
    fun resolveTitleResId(context: Context, fallbackResId: Int?): Int {
        // This is the same lookup against string resources. An unknown or null title gives
        // fallbackResId, or 0 when that is null too.
        return title?.let {
            context.resources.getIdentifier(it, "string", context.packageName).takeIf { id -> id != 0 }
        } ?: fallbackResId ?: 0
    }
}
