/*
 * Holds six Double values, one for each brand field. A key that is absent from the JSON keeps its
 * declared default: title 10.0, root_domain 15.0, search_terms 5.0, and 1.0 for the rest.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBrandScore(
    @Json(name = "title") val title: Double = 10.0,
    @Json(name = "description") val description: Double = 1.0,
    @Json(name = "root_domain") val rootDomain: Double = 15.0,
    @Json(name = "search_terms") val searchTerms: Double = 5.0,
    @Json(name = "hashtags") val hashtags: Double = 1.0,
    @Json(name = "keywords") val keywords: Double = 1.0,
)
