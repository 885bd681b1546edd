/*
 * Event marking SDK installation at the given timestamp.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
class SdkInstallEvent(val time: UtcTimestamp) : Event(MochaEventType.SDK_INSTALL)
