/*
 * An event of type SDK_QUICKLINKS_SHOWN that adds no fields of its own.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
internal class SdkQuickLinksShownEvent : Event(MochaEventType.SDK_QUICKLINKS_SHOWN)
