/*
 * Dagger module that provides a Moshi instance and a ModelDownloader, each as a singleton. Every
 * object is created lazily on first access, and the downloader is built through UserAgent, then
 * ModelDownloadClient, then ModelDownloadService. As a result, no download client exists until
 * provideCacheStore is first called.
 */
package com.qualeren.sdk.ml.internal.di.module

import android.content.Context
import com.qualeren.sdk.ml.internal.framework.cache.ModelDownloader
import com.qualeren.sdk.ml.internal.framework.network.ModelDownloadClient
import com.qualeren.sdk.ml.internal.framework.network.ModelDownloadService
import com.qualeren.sdk.ml.internal.framework.network.UserAgent
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import com.squareup.moshi.Moshi
import okhttp3.Interceptor

@Module
internal class NetworkModule(
    context: Context,
    customInterceptors: List<Interceptor>,
    val preferences: VersionPreferences,
) {
    private val networkClient: UserAgent by lazy { UserAgent(context) }
    /**
     * The caller's interceptors go to the client together with the UserAgent, so they take part in
     * every request made by the resulting download service.
     */
    private val apiClient: ModelDownloadService by lazy {
        ModelDownloadClient(
            networkClient,
            customInterceptors
        )
            .baseUrl("https://api.service.example/")
            .createDownloadService()
    }
    private val cacheStore: ModelDownloader by lazy { ModelDownloader(apiClient) }
    private val moshi by lazy { Moshi.Builder().build() }

    @Provides
    @Singleton
    fun provideJsonBuilder(): Moshi {
        return moshi
    }

    @Provides
    @Singleton
    fun provideCacheStore(): ModelDownloader {
        return cacheStore
    }
}
