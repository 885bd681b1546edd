/*
 * An event of type SDK_RESULTS_SHOWN that adds no fields of its own.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
internal class SdkResultsShownEvent : Event(MochaEventType.SDK_RESULTS_SHOWN)
