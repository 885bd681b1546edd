package com.qualeren.sdk.gifs.di

import com.qualeren.sdk.gifs.internal.TenorApi
import com.qualeren.sdk.internal.framework.api.ApiClientFactory
import com.squareup.moshi.Moshi

internal class TenorServiceFactory {
  fun provideTenorService(
    moshi: Moshi,
    userAgent: String,
  ): TenorApi {
    // Every TenorApi request path is resolved against this host.
    return ApiClientFactory(moshi, userAgent, "https://tenor.googleapis.com")
      .createService(TenorApi::class.java)
  }
}
