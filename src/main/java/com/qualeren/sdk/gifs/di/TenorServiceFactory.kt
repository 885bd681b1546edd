package com.qualeren.sdk.gifs.di

import app.di.AppContainer
import com.qualeren.sdk.gifs.internal.TenorApi
import com.qualeren.sdk.internal.framework.api.ApiClientFactory
import com.squareup.moshi.Moshi
import res.R

internal class TenorServiceFactory {
  fun provideTenorService(
    moshi: Moshi,
    userAgent: String,
  ): TenorApi {
    // Every TenorApi request path is resolved against this host, a setting (gif_service_url).
    return ApiClientFactory(moshi, userAgent, AppContainer.instance.getContext().getString(R.string.gif_service_url))
      .createService(TenorApi::class.java)
  }
}
