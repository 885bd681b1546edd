/*
 * Retrofit calls that read references, single objects and batches of following hashes from a
 * remote data service; each returns an unexecuted Call.
 */
package com.qualeren.sdk.sync.api

import com.qualeren.sdk.sync.api.ApiDataObjectResponse
import com.qualeren.sdk.sync.api.ApiDataRefResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

internal interface SyncRemoteApi {
    @GET("refs/{ref}")
    fun fetchRef(@Path("ref", encoded = true) ref: String): Call<ApiDataRefResponse>

    @GET("objects/{id}")
    fun fetchObject(@Path("id") id: String): Call<ApiDataObjectResponse>

    /**
     * Streaming leaves the body unbuffered, so the caller reads it incrementally and must close
     * the ResponseBody.
     */
    @Streaming
    @GET("next_hash/{from}/{to}")
    fun fetchNextHashes(
        @Path("from") from: String,
        @Path("to") to: String,
        @Query("maxRecords") maxRecords: Int,
    ): Call<ResponseBody>

}
