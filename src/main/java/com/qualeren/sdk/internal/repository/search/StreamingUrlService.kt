/*
 * Retrofit service that GETs an absolute URL and streams the body instead of buffering it.
 */
package com.qualeren.sdk.internal.repository.search

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody

interface StreamingUrlService {
  @Streaming
  @GET
  suspend fun fetchStream(@Url url: String): ResponseBody
}
