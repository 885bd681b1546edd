/*
 * Dagger bindings for sync: a SyncFlag set to true and two Retrofit services, each from its own
 * ApiClientFactory with the shared Moshi and user agent but a different base URL.
 */
package com.qualeren.sdk.sync.di

import com.qualeren.sdk.internal.framework.api.ApiClientFactory
import com.qualeren.sdk.internal.framework.api.ApiEndpoints
import com.qualeren.sdk.sync.SyncFlag
import com.qualeren.sdk.sync.api.ApiLinkService
import com.qualeren.sdk.sync.api.SyncRemoteApi
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides

@Module
internal class SyncModule {
    @Provides
    fun provideSyncConfig(): SyncFlag = SyncFlag(true)


    @Provides
    fun provideSyncApi(
        baseUrls: ApiEndpoints,
        moshi: Moshi,
        userAgent: String
    ): ApiLinkService {
        return ApiClientFactory(
            moshi,
            userAgent,
            baseUrls.apiUrl
        ).createService(ApiLinkService::class.java)
    }


    /**
     * SyncRemoteApi goes to dataUrl while ApiLinkService goes to apiUrl; with no scope annotation,
     * Dagger rebuilds the factory and service on each injection.
     */
    @Provides
    fun provideSyncRemoteApi(
        baseUrls: ApiEndpoints,
        moshi: Moshi,
        userAgent: String
    ): SyncRemoteApi {
        return ApiClientFactory(
            moshi,
            userAgent,
            baseUrls.dataUrl
        ).createService(SyncRemoteApi::class.java)
    }
}
