/*
 * Builds the objects the network and event layers are given: a user agent string read from the
 * context, a search service from ApiClientFactory using that user agent and Moshi, a fresh publish
 * subject, an event flow and an intent router.
 */
package com.qualeren.sdk.internal.framework.di

import android.content.Context
import com.qualeren.sdk.internal.framework.api.ApiClientFactory
import com.qualeren.sdk.internal.framework.api.UserAgentProvider
import com.qualeren.sdk.internal.framework.route.ActivityIntentHandler
import com.qualeren.sdk.internal.framework.route.IntentRouter
import com.qualeren.sdk.internal.repository.search.StreamingUrlService
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableSharedFlow
import io.reactivex.subjects.PublishSubject

class NetworkModule {
    fun provideUserAgent(context: Context): String = UserAgentProvider(context).userAgent

    fun provideSearchApi(moshi: Moshi, userAgent: String): StreamingUrlService = ApiClientFactory(
        moshi = moshi,
        userAgent = userAgent,
        serverBaseUrl = "https://service.example",
    ).createService(StreamingUrlService::class.java)

    fun provideFactory(): PublishSubject<List<*>> = PublishSubject.create()

    /**
     * There is no replay, so a collector sees only later events, and the one extra buffer slot
     * lets tryEmit succeed while a collector is still busy with the previous event.
     */
    fun provideEventBus(): MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 1)

    fun provideRouter(context: Context): IntentRouter = ActivityIntentHandler(context)
}
