package com.qualeren.sdk.events.internal.track

import nt.t_2

/**
 * A new collector per call, since a collector keeps every request it has gathered.
 */
internal fun List<EventBucket>.toRequests(moshi : t_2): List<EventRequest> = RequestCollector(moshi).collect(this)
