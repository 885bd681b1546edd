/*
 * Reads dimension resources as whole pixels and sums them into the paddings and gaps used by the
 * mode layouts.
 */
package app.camera.mode

import android.content.Context
import app.resources.R

fun Context.getTopPadding() = getDimension(R.dimen.top_padding)
fun Context.getSidePadding() = getDimension(R.dimen.side_padding)
/**
 * With a top padding of 8 px and a side padding of 4 px this gives 8*2 + 4*3 = 28 px.
 */
fun Context.getTotalVerticalPadding() = getTopPadding() * 2 + getSidePadding() * 3

fun Context.getSmallGap() = getDimension(R.dimen.small_gap)
fun Context.getLargeGap() = getDimension(R.dimen.large_gap)
fun Context.getCombinedGapSmall() = getSmallGap() + getLargeGap() * 2

fun Context.getBottomPadding() = getDimension(R.dimen.bottom_padding)
fun Context.getCombinedGapLarge() = getBottomPadding() + getLargeGap() * 2

private fun Context.getDimension(resource: Int): Int {
    // getDimensionPixelSize returns a rounded integer pixel size, so every sum above adds values
    // that are already rounded.
    return resources.getDimensionPixelSize(resource)
}
