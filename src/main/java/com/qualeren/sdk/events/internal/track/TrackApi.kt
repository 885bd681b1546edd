/*
 * Sends one event request as a HEAD call to the base URL, with the params as already-encoded query
 * pairs.
 */
package com.qualeren.sdk.events.internal.track

import retrofit2.Call
import retrofit2.http.HEAD
import retrofit2.http.QueryMap

internal interface TrackApi {
    @HEAD(".")
    fun send(
        @QueryMap(encoded = true)
        params: Map<String, String>,
    ): Call<Void>
}
