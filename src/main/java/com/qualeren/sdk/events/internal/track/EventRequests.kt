package com.qualeren.sdk.events.internal.track

import com.squareup.moshi.Moshi

/**
 * A new collector is made each time because it keeps adding to its request list across calls.
 */
internal fun List<EventBucket>.toRequests(moshi : Moshi): List<EventRequest> = RequestCollector(moshi).collect(this)
