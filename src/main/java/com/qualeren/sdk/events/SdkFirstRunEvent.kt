/*
 * Event marking the SDK's first run at the given timestamp.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
class SdkFirstRunEvent(val time: UtcTimestamp) : Event(MochaEventType.SDK_FIRST_RUN)
