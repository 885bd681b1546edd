/*
 * Builds the query parameters for Tenor search and featured requests from optional and defaulted
 * values.
 */
package com.qualeren.sdk.gifs.internal

internal class TenorSearchParams(
    private val query: String? = null,
    private val limit: Int = 32,
    private val mediaFilter: String = DEFAULT_MEDIA_FILTER,
    private val contentFilter: String = DEFAULT_CONTENT_FILTER,
    private val component: String? = null,
) {

    /**
     * Omits q and component when they are null; for example, query "cats" with other defaults
     * gives q=cats, limit=32, media_filter=gif,nanogif, contentfilter=high, and the result is
     * copied into a read-only map.
     */
    fun toQueryMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            if (query != null) {
                put("q", query)
            }
            put("limit", "$limit")
            put("media_filter", mediaFilter)
            put("contentfilter", contentFilter)
            if (component != null) {
                put("component", component)
            }
        }.toMap()
    }

    private companion object {
        const val DEFAULT_CONTENT_FILTER = "high"
        const val DEFAULT_MEDIA_FILTER = "gif,nanogif"
    }
}
