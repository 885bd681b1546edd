package com.qualeren.sdk.events.internal.track

import com.squareup.moshi.Moshi

internal class RequestCollector(
    private val moshi: Moshi
) : TrackEventVisitor, (List<EventBucket>) -> List<EventRequest> {
    /**
     * Requests accumulate across collect calls, which is why toRequests builds a fresh collector
     * each time.
     */
    private val requests = mutableListOf<EventRequest>()

    override fun invoke(buckets: List<EventBucket>): List<EventRequest> {
        return collect(buckets)
    }

    fun collect(buckets: List<EventBucket>): List<EventRequest> {
        buckets.forEach { bucket ->
            bucket.accept(this)
        }
        return requests
    }

    override fun visitSession(bucket: ImmediateEventBucket) {
        bucket.getEvents().forEach { event ->
            requests.add(EventRequest.create(moshi, event))
        }
    }

    override fun visitEvent(bucket: ErrorEventBucket) {
        bucket.getEvents().forEach { event ->
            requests.add(EventRequest.create(moshi, event))
        }
    }

    override fun visitError(bucket: AggregatedEventBucket) {
        if (bucket.getEvents().isNotEmpty()) {
            val event = bucket.getEvents().first()
            // Three same-day search events give one request with number_times "3". It carries the
            // first event's fields, and "@id" lists the rows of every event in the bucket, so the
            // worker updates all of them.
            requests.add(EventRequest.create(moshi, event, mapOf(
                "@id" to bucket.getEvents().joinToString(",") { it.rowId.toString() },
                "event_date" to bucket.key.date,
                "number_times" to "${bucket.getEvents().size}" )))
        }
    }

    private companion object
}
