/*
 * Reads and records vibes in the database on the given IO dispatcher and turns stored entities
 * into Vibe models with Moshi. Packs join each latest pack key with the featured image of that
 * key's vibes.
 */
package com.qualeren.sdk.vibes

import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.SdkUtils
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.framework.database.VibeRecentEntity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VibeRepository(
    private val proxy: DatabaseProvider2,
    private val moshi: Moshi,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Records the id with the current time as a recent entry.
     */
    suspend fun storeVibeId(uid: String) {
        withContext(ioDispatcher) {
            proxy.database.vibeService().syncVibes(VibeRecentEntity(uid, SdkUtils.currentTimeMillis()))
        }
    }

    suspend fun getPacks(type: Vibe.Type): List<Pack> = withContext(ioDispatcher) {
        val dao = proxy.database.contentDao()
        val typeValue = type.toString()

        val packKeys = dao.loadLatest(typeValue)
        val entitiesByKey = dao.loadFeaturedByCategory(typeValue)
        val vibesByKey = entitiesByKey.mapValues { (_, entities) ->
            entities.map { it.toVibe(moshi) }
        }

        // Each key gives one pack, and its span supplies createdAt and updatedAt. For example, the
        // key "Chill!#2" gives the name "Chill". The result is ordered by Pack.index.
        packKeys.map { (key, span) ->
            Pack(
                id = key,
                createdAt = span.start,
                updatedAt = span.end,
                featuredImageUrl = extractFeaturedImageUrl(vibesByKey, key),
                // Pack name: key part before '#', without trailing '!'
                name = key.substringBeforeLast('#').trimEnd('!'),
            )
        }.sortedBy { it.index }
    }

    suspend fun getVibesByType(type: Vibe.Type): List<Vibe> = withContext(ioDispatcher) {
        proxy.database.vibeService().fetchVibesByType(type.toString(), DEFAULT_LIMIT)
            .map { it.toVibe(moshi) }
    }

    /**
     * Returns null when the key has no vibes, when the first vibe has no creatives, or when no
     * creative has type featured_image. Only the first vibe is checked.
     */
    private fun extractFeaturedImageUrl(map: Map<String, List<Vibe>>, key: String): String? {
        return map[key]?.firstOrNull()?.creatives?.find { it.type == "featured_image" }?.url
    }
    
    suspend fun getVibes(type: Vibe.Type, tag: String? = null): List<Vibe> = withContext(ioDispatcher) {
        val dao = proxy.database.contentDao()
        val typeValue = type.toString()
        // With a tag it uses loadBetween(type, tag), otherwise loadByKey(type). Results sort by
        // rank, and ties sort by name.
        val entities = tag?.let { dao.loadBetween(typeValue, it) } ?: dao.loadByKey(typeValue)
        entities.map { it.toVibe(moshi) }.sortedWith(compareBy({ it.rank }, { it.name }))
    }

    suspend fun hasVibes(type: Vibe.Type): Boolean = withContext(ioDispatcher) {
        // True only when fetchVibe returns a positive count for the type.
        proxy.database.vibeService().fetchVibe(type.toString()) > 0
    }

    private companion object {
        private const val DEFAULT_LIMIT = 50
    }
}
