/*
 * Vibe row whose creatives column holds JSON text. The JSON is decoded with Moshi when toVibe maps
 * the row to the public Vibe type.
 */
package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.Vibe
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

/**
 * DTO for a single Vibe.
 */
data class VibeEntity(
    val id: Int,
    val uid: String,
    val type: String,
    val createdAt: Long,
    val name: String?,
    val thumbnail: String?,
    val mochaRank: Int,
    val featured: Boolean?,
    val creatives: String?,
    val keywords: String?
) {
    /**
     * A null column yields null creatives without calling Moshi. Malformed JSON makes the
     * adapter's fromJson throw.
     */
    private fun parseCreatives(moshi: Moshi, json: String?): List<Vibe.Creative>? {
        return json?.let {
            moshi.adapter<List<Vibe.Creative>>(creativesType)
                .fromJson(json)
        }
    }

    /**
     * uid becomes the Vibe id and mochaRank its rank, while score starts at 0.0. The type string
     * is parsed by Vibe.Type.parse, and the keywords column is not passed on.
     */
    fun toVibe(moshi: Moshi): Vibe = Vibe(
        id = uid,
        type = Vibe.Type.parse(type),
        createdAt = createdAt,
        name = name,
        thumbnail = thumbnail,
        featured = featured,
        creatives = parseCreatives(moshi, creatives),
        score = 0.0,
        rank = mochaRank
    )

    /**
     * The List<Vibe.Creative> type token is built once and shared by every instance's adapter
     * lookup.
     */
    private companion object {
        private val creativesType: ParameterizedType = Types.newParameterizedType(List::class.java, Vibe.Creative::class.java)
    }
}
