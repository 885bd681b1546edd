/*
 * Event wrapping a thrown error; only its message is stored.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
class SdkErrorEvent(val error: Throwable) : Event(MochaEventType.SDK_ERROR)
