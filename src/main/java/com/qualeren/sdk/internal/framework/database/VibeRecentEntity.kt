/*
 * Plain row pairing a uid with a Long timestamp value.
 */
package com.qualeren.sdk.internal.framework.database

data class VibeRecentEntity(
    val uid: String,
    val timestamp: Long
)
