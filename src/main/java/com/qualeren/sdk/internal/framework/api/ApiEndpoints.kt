package com.qualeren.sdk.internal.framework.api

/**
 * Only createDefault can build instances. Every URL ends with '/' so relative paths append rather
 * than replace the last segment.
 */
class ApiEndpoints private constructor(
    val apiUrl: String,
    val dataUrl: String,
    val trackUrl: String,
    val linkUrl: String,
    val linkRedirectUrl: String
) {
    companion object {
        fun createDefault(): ApiEndpoints {
            // linkUrl and linkRedirectUrl hold the same value.
            return ApiEndpoints(
                apiUrl = "https://api.backend.example/",
                dataUrl = "https://data.content.example/data/",
                trackUrl = "https://track.content.example/",
                linkUrl = "https://go.links.example/link/r/",
                linkRedirectUrl = "https://go.links.example/link/r/",
            )
        }
    }
}
