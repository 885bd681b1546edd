/*
 * Holds three numeric weights parsed from JSON under name, root_domain and keywords; each falls
 * back to its declared default when absent.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiProductScore(
    @Json(name = "name")        val name: Double = 10.0,
    @Json(name = "root_domain") val rootDomain: Double = 15.0,
    @Json(name = "keywords")    val keywords: Double = 1.0,
)
