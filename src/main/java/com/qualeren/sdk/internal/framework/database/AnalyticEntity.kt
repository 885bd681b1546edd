/*
 * Plain row of per-uid click and impression counts, keyed by type.
 */
package com.qualeren.sdk.internal.framework.database

data class AnalyticEntity internal constructor(
    val id: Int = 0,
    val uid: String,
    val type: String,
    val clicks: Int = 0,
    val impressions: Int = 0
)
