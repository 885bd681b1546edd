/*
 * Declares one streaming GET whose full address comes from the caller and overrides the client's
 * base URL.
 */
package com.qualeren.sdk.ml.internal.framework.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface ModelDownloadService {

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>
}
