package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * Lets the host app handle a quick link click; returns true when it did.
 */
@Keep
interface QuickLinksController {
  fun onQuickLinkClick(quickLink: QuickLink): Boolean
}
