package com.qualeren.sdk.events

import androidx.annotation.Keep

/**
 * Enumeration of events triggered by the Mocha SDK.
 */
@Keep
enum class MochaEventType(val event: String) {
  /** Triggered when the Mocha SDK catches an error. */
  SDK_ERROR("sdk.error"),

  /** Triggered when the Mocha SDK is installed. */
  SDK_INSTALL("sdk.install"),

  /** Triggered the first time the Mocha SDK runs. */
  SDK_FIRST_RUN("sdk.first-run"),

  /** Triggered when the SDK database is upgraded. */
  SDK_DATABASE_UPGRADE("sdk.database.upgrade"),

  /** Triggered when an ad is shown to the user. */
  SDK_AD_IMPRESSION("sdk.ad.impression"),

  /** Triggered when quicklinks are shown. */
  SDK_QUICKLINKS_SHOWN("quicklinks_shown"),

  /** Triggered on search action. */
  SDK_SEARCH_PERFORMED("searches_performed"),

  /** Triggered when search results are shown. */
  SDK_RESULTS_SHOWN("search_results_shown");

  /**
   * The comparison is exact and case-sensitive.
   */
  fun matches(event: String) = this.event == event

  /**
   * Returns the event string, so string templates and joins print the stored name.
   */
  override fun toString() = event

  companion object {
    /**
     * Returns null for any string that is not an SDK event, including custom event names.
     */
    fun fromEvent(event: String): MochaEventType? =
        values().firstOrNull { it.event == event }
  }
}
