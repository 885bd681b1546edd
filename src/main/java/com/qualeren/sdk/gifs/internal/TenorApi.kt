/*
 * Declares the Retrofit calls to Tenor's v2 featured, search, share-registration and category
 * endpoints. Every call takes a User-Agent header and a shared query map, and endpoint-specific
 * values are added as separate query parameters.
 */
package com.qualeren.sdk.gifs.internal

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

internal interface TenorApi {
    @GET("v2/featured")
    suspend fun fetchFeatured(
        @Header("User-Agent") userAgent: String,
        @QueryMap params: Map<String, String>,
    ): ApiTenorSearchResponse

    @GET("v2/search")
    suspend fun search(
        @Header("User-Agent") userAgent: String,
        @QueryMap params: Map<String, String>,
    ): ApiTenorSearchResponse

    /**
     * Returns no body; the suspend call completes once the request finishes, with id and q sent
     * alongside the shared parameters.
     */
    @GET("v2/registershare")
    suspend fun registerShare(
        @Header("User-Agent") userAgent: String,
        @QueryMap params: Map<String, String>,
        @retrofit2.http.Query("id") id: String,
        @retrofit2.http.Query("q") term: String,
    )

    /**
     * Separate type and contentfilter arguments sit beside the map, so a map holding the same keys
     * would repeat those parameters.
     */
    @GET("v2/categories")
    suspend fun fetchCategories(
        @Header("User-Agent") userAgent: String,
        @QueryMap params: Map<String, String>,
        @retrofit2.http.Query("type") type: String,
        @retrofit2.http.Query("contentfilter") contentFilter: String,
    ): ApiTenorCategoriesResponse
}
