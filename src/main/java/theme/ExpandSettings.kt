package theme

import android.graphics.drawable.Drawable

/**
 * The colours and preview drawables of one keyboard theme.
 */
interface ExpandSettings {
    fun getAccentColorValue(): Int
    fun getPrimaryColorValue(): Int
    fun getPreview(): Drawable
    fun getPreviewBordered(): Drawable
    fun getPreviewSmall(): Drawable
    fun getToolbarLogo(): Drawable
    fun getPreviewOverlay(): Drawable?
    fun getColor6(): Int
    fun getColor7(): Int
    fun getColor8(): Int
    fun getColor9(): Int
    fun getColor12(): Int
    fun getColor13(): Int
    fun getColor14(): Int
    fun getColor15(): Int
    fun getColor16(): Int
    fun getColor17(): Int
    fun getColor18(): Int
    fun getColor19(): Int
    fun getPrimaryColor(): Int
    fun getBackgroundColor(): Int
    fun getTextColor(): Int
    fun applyColors()

}
