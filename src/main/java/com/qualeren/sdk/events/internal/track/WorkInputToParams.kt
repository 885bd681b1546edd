/*
 * Turns work input back into query params. It drops bookkeeping keys such as "@id" and URI-encodes
 * every key and value, because TrackApi marks the map as already encoded.
 */
package com.qualeren.sdk.events.internal.track

import android.net.Uri
import androidx.work.Data

internal class WorkInputToParams : (Data) -> Map<String, String> {

    private companion object {
        /**
         * Keys listed here never reach the query string.
         */
        private val excludedKeys = listOf(
            "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME",
            "max-retries",
            "@id" )
    }

    override fun invoke(data: Data): Map<String, String> {
        return convert(data)
    }

    fun convert(data: Data): Map<String, String> {
        return data.keyValueMap.entries
            .filter { it.key !in excludedKeys }
            .associateBy({ Uri.encode(it.key) }, { it.value })
            .mapValues { Uri.encode(it.value.toString()) }
    }
}
