/*
 * Builds the events feature's dependencies. One is a provider that yields a Room builder for the
 * events database. The other is a TrackApi service that ApiClientFactory creates against the track
 * URL, using the given Moshi instance and user agent.
 */
package com.qualeren.sdk.events.di

import android.content.Context
import com.qualeren.sdk.events.internal.data.EventsDatabaseFactory
import com.qualeren.sdk.events.internal.track.TrackApi
import com.qualeren.sdk.internal.commons.DependencyProvider
import com.qualeren.sdk.internal.framework.api.ApiClientFactory
import com.qualeren.sdk.internal.framework.api.ApiEndpoints
import com.squareup.moshi.Moshi

internal class EventsModule {
    fun provideDatabaseBuilder(context: Context): DependencyProvider = EventsDatabaseFactory(context)

    fun provideTrackApi(baseUrls: ApiEndpoints, moshi: Moshi, userAgent: String): TrackApi {
        return ApiClientFactory(moshi, userAgent, baseUrls.trackUrl).createService(TrackApi::class.java)
    }
}
