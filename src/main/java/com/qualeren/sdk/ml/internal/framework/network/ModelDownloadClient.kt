/*
 * Builds the Retrofit download service on an OkHttp client that adds a User-Agent header to every
 * request. Callers set the base URL with baseUrl first and then call createDownloadService, which
 * builds a new client and Retrofit instance on each call.
 */
package com.qualeren.sdk.ml.internal.framework.network

import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.Interceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

internal class ModelDownloadClient(
    private val networkUserAgent: UserAgent,
    private val customInterceptors: List<Interceptor>,
) {

    /**
     * Stays unset until baseUrl runs, so calling createDownloadService first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serverBaseUrl: String

    /**
     * Returns the same instance so it can be chained straight into createDownloadService.
     */
    fun baseUrl(url: String): ModelDownloadClient {
        serverBaseUrl = url
        return this
    }

    fun createDownloadService(): ModelDownloadService {
        val retrofit = Retrofit.Builder()
            .baseUrl(serverBaseUrl)
            .client(createHttpClient())
            .build()
        return retrofit.create(ModelDownloadService::class.java)
    }

    private fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response =
                    chain.proceed(chain.request().newBuilder()
                        .addHeader("User-Agent", networkUserAgent.userAgent)
                        .build())
            })
        // Custom interceptors keep the order of the list they come in.
        customInterceptors.forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    private companion object {
        /**
         * Both timeouts are in seconds, as the TimeUnit passed with them sets.
         */
        const val CONNECT_TIMEOUT = 30
        const val READ_TIMEOUT = 30
    }
}
