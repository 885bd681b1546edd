/*
 * Computes the height left for content as the root view's bottom in window coordinates minus an
 * address-bar height and the bottom container's height, and reports it only when one of those
 * three inputs changed since the previous call. Each call stores its measurement, so resetHeights
 * makes the next call compare against zeros.
 */
package com.qualeren.sdk.search.internal

import android.view.View
import androidx.core.view.isVisible
import app.keyboard.Editor
import app.resources.DimenResources

class ViewHeightTracker(
    private val rootView: View,
    private val inputHelper: Editor?,
    private val bottomContainer: View,
) {
    private var lastHeights = Values()

    /**
     * Both dimensions are resolved once, at construction, from the root view's resources.
     */
    private val sbrowserAddressBarHeight =
        DimenResources.sbrowser_address_bar_height.getDimensionPixelSize2()
    private val defaultAddressBarHeight =
        DimenResources.address_bar_height.getDimensionPixelSize2()

    private fun measureRootBottom(): Int {
        val location = IntArray(2)
        rootView.getLocationInWindow(location)
        // For example, top 0, window y 100 and height 800 give a bottom of 900.
        return rootView.top + location[1] + rootView.height
    }

    private fun getAddressBarHeight(): Int {
        // With no editor or no editor info the package compares as empty, so the default height is
        // used.
        val targetPackage = inputHelper?.editorInfo?.packageName ?: ""
        return if (targetPackage == "com.sec.android.app.sbrowser") {
            sbrowserAddressBarHeight
        } else {
            defaultAddressBarHeight
        }
    }

    private fun Int.getDimensionPixelSize2(): Int {
        return rootView.context.resources.getDimensionPixelSize(this)
    }

    // Returns the available height if there has been a change in any of the heights.
    fun measureHeights(): Result<Int> {
        val newHeights =
            Values(
                baselineHeight = measureRootBottom(),
                browserAddressBarHeight = getAddressBarHeight(),
                bottomContainerHeight =
                if (bottomContainer.isVisible) bottomContainer.height else 0,
            )
        // An identical repeat yields failure instead of the height; e.g. bottom 900, bar 56 and a
        // hidden container give success(844), then failure on the next unchanged call.
        val result =
            if (lastHeights == newHeights) {
                Result.failure(Exception("no change in any of the heights."))
            } else {
                Result.success(newHeights.availableHeight)
            }
        // Stored on both paths, so the next call compares against this measurement.
        lastHeights = newHeights
        return result
    }

    fun resetHeights() {
        lastHeights = Values()
    }

    private data class Values(
        private val baselineHeight: Int = 0,
        private val browserAddressBarHeight: Int = 0,
        private val bottomContainerHeight: Int = 0,
    ) {
        val availableHeight: Int
            get() = baselineHeight - browserAddressBarHeight - bottomContainerHeight
    }
}
