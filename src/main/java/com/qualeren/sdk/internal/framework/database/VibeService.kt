package com.qualeren.sdk.internal.framework.database

/**
 * Recently used vibes. Each call suspends until Room has run it.
 */
interface VibeService {
    suspend fun syncVibes(recentEntity: VibeRecentEntity)

    suspend fun fetchVibesByType(vibeType: String, timeSpan: Int): List<VibeEntity>

    suspend fun fetchVibe(keyword: String): Int
}
