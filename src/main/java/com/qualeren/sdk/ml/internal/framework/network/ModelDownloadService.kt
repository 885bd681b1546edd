package com.qualeren.sdk.ml.internal.framework.network

import g20.f0_2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface ModelDownloadService {

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<f0_2>
}
