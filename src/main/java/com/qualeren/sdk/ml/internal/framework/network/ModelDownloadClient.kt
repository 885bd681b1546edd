package com.qualeren.sdk.ml.internal.framework.network

import g20.a0_2
import g20.e0_2
import g20.w_2
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

internal class ModelDownloadClient(
    private val networkUserAgent: UserAgent,
    private val customInterceptors: List<w_2>,
) {

    /**
     * baseUrl() must be called before createDownloadService(), or this lateinit property throws on
     * access.
     */
    private lateinit var serverBaseUrl: String

    fun baseUrl(url: String): ModelDownloadClient {
        serverBaseUrl = url
        return this
    }

    fun createDownloadService(): ModelDownloadService {
        // Each call builds a new Retrofit and HTTP client.
        val retrofit = Retrofit.Builder()
            .baseUrl(serverBaseUrl)
            .client(createHttpClient())
            .build()
        return retrofit.create(ModelDownloadService::class.java)
    }

    private fun createHttpClient(): a0_2 {
        val builder = a0_2.a_2()
            .f(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .T(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .a(object : w_2 {
                override fun a(chain: w_2.a_2): e0_2 =
                    chain.b(chain.request().i()
                        .a("User-Agent", networkUserAgent.userAgent)
                        .b())
            })
        // Custom interceptors are added after the User-Agent one, so the request they see already
        // carries that header.
        customInterceptors.forEach { builder.a(it) }
        return builder.c()
    }

    private companion object {
        /**
         * Both timeouts are in seconds.
         */
        const val CONNECT_TIMEOUT = 30
        const val READ_TIMEOUT = 30
    }
}
