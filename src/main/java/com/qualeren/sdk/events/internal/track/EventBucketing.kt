package com.qualeren.sdk.events.internal.track

import com.qualeren.sdk.events.internal.data.EventRecord

/**
 * One instance is shared, but its bucket map is local to each call, so calls don't mix.
 */
private val BUCKETER: (List<EventRecord>) -> List<EventBucket> = BucketingFunction()

internal fun List<EventRecord>.bucketEvents() = BUCKETER(this)
