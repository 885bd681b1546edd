package com.qualeren.sdk.internal.framework.api

import app.di.AppContainer
import res.R

/**
 * Only the factories build instances. Every URL ends with '/' so relative paths append rather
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
        /** The endpoints the settings name (string resources sdk_*_url), this machine's server. */
        fun create(): ApiEndpoints = with(AppContainer.instance.getContext()) {
            ApiEndpoints(
                apiUrl = getString(R.string.sdk_api_url),
                dataUrl = getString(R.string.sdk_data_url),
                trackUrl = getString(R.string.sdk_track_url),
                linkUrl = getString(R.string.sdk_link_url),
                linkRedirectUrl = getString(R.string.sdk_link_url),
            )
        }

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
