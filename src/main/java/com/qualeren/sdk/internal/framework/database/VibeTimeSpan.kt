package com.qualeren.sdk.internal.framework.database

/**
 * Earliest and latest created_at of the vibes in one category.
 */
data class VibeTimeSpan(val start: Long, val end: Long)
