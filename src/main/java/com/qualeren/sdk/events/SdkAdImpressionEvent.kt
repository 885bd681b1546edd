/*
 * Ad impression event carrying advert id and time as strings.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep

@Keep
internal class SdkAdImpressionEvent(val advertId: String, val time: String) :
    Event(MochaEventType.SDK_AD_IMPRESSION)
