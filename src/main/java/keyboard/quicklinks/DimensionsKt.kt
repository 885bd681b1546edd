/*
 * Context extension properties that read the quick-links panel's dimension resources as whole
 * pixel sizes.
 */
package keyboard.quicklinks

import android.content.Context
import app.resources.R

val Context.iconSize: Int
    get() = getDimensionPixel(R.dimen.icon_size)

val Context.iconPadding: Int
    get() = getDimensionPixel(R.dimen.icon_padding)

val Context.itemSpacing: Int
    get() = getDimensionPixel(R.dimen.item_spacing)

val Context.itemHeight: Int
    get() = getDimensionPixel(R.dimen.item_height)

/**
 * getDimensionPixelSize rounds the resource to an integer pixel count.
 */
private fun Context.getDimensionPixel(res: Int) = resources.getDimensionPixelSize(res)
