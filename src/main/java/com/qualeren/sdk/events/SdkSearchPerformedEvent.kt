/*
 * An event of type SDK_SEARCH_PERFORMED that adds no fields of its own.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
internal class SdkSearchPerformedEvent : Event(MochaEventType.SDK_SEARCH_PERFORMED)
