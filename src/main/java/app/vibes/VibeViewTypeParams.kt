/*
 * Bundles per-screen vibe view settings; VibesScreen.bindParams resolves spanCountResource into
 * the grid's column count.
 */
package app.vibes

import android.graphics.drawable.Drawable

data class VibeViewTypeParams(
    val bottomRightImageDrawable: Drawable,
    val onBottomRightImageClicked: ((Any?) -> Unit)? = null,
    val showBottomRightImage: Boolean = true,
    val searchHint: Int,
    val spanCountResource: Int,
    val previewContentHeight: Int,
)
