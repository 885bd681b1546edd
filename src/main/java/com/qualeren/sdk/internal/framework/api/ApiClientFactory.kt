/*
 * Turns a service interface into a Retrofit implementation aimed at serverBaseUrl, converting
 * bodies with the given Moshi and allowing RxJava2 return types. Every createService call builds
 * its own OkHttpClient (30 second connect and read timeouts, plus HeaderInterceptor) and its own
 * Retrofit, so services from separate calls share no client.
 */
package com.qualeren.sdk.internal.framework.api

import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

internal class ApiClientFactory(
    private val moshi: Moshi,
    private val userAgent: String,
    private val serverBaseUrl: String
) {
    /**
     * Read only when a client is built; each client keeps the provider it received then and is
     * unaffected by later changes to this field.
     */
    private var authProvider: (() -> String?)? = null

    private fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor(userAgent, authProvider))
            .build()
    }

    fun <T> createService(clazz: Class<T>): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(serverBaseUrl)
            .client(buildClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        val service = retrofit.create(clazz)
        return service
    }

    // Adds the user agent, the JSON content type and, when available, the authorization header to every request.
    private class HeaderInterceptor(
        private val userAgent: String,
        private val authProvider: (() -> String?)?
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder().apply {
                // addHeader appends, so if the service method already set a header with the same
                // name, both values are sent.
                addHeader("User-Agent", userAgent)
                addHeader("Content-Type", "application/json")
                authProvider?.invoke()?.let {
                    addHeader("Authorization", it)
                }
            }.build()

            return chain.proceed(request)
        }
    }

    private companion object
}
