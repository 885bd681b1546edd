/*
 * Retrofit calls that fetch JSON lists from a full URL passed on each call. @Streaming keeps the
 * whole body from being read into memory first.
 */
package com.qualeren.sdk.sync.api

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface ApiLinkService {
  @GET
  @Streaming
  fun getQuickLinks(@Url url: String): Call<List<ApiQuickLink>>

  @GET
  @Streaming
  fun getClientConfigs(@Url url: String): Call<List<ApiClientConfig>>
}
