/*
 * Holds one vibe item as it arrives in API JSON, with every field nullable, and maps it into
 * database rows. toEntity builds a VibeEntity, and toCategoryRows builds one VibeCategoryEntity
 * per category for a row id the caller supplies. Nested creatives are stored as a single JSON
 * string produced with the Moshi instance passed in, using a list type built once in the
 * companion.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.currentTimeMillis
import com.qualeren.sdk.internal.requireNotNull
import com.qualeren.sdk.internal.framework.database.StringListConverter
import com.qualeren.sdk.internal.framework.database.VibeCategoryEntity
import com.qualeren.sdk.internal.framework.database.VibeEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

@JsonClass(generateAdapter = true)
class ApiVibe(
    @Json(name = "uid") override val uid: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "created_at") val createdAt: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumbnail") val thumbnail: String?,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "creatives") val creatives: List<Creative>?,
    @Json(name = "keywords") val keywords: Array<String>?,
    @Json(name = "featured") val featured: Boolean? = false,
    @Json(name = "categories") val categories: Array<String>?,
    @Json(name = "diffOperation") override val diffOperation: String?
) : DiffItem {

    /**
     * uid and type pass through requireNotNull with a message naming the field. createdAt falls
     * back to the current time, and rank falls back to 0 and is stored as mochaRank. id is always
     * 0, and keywords become one comma-separated string.
     */
    fun toEntity(moshi: Moshi): VibeEntity = VibeEntity(
        id = 0,
        uid = uid.requireNotNull("ApiVibe Missing: uid"),
        type = type.requireNotNull("ApiVibe Missing: type"),
        createdAt = createdAt ?: currentTimeMillis(),
        name = name,
        thumbnail = thumbnail,
        mochaRank = rank ?: 0,
        featured = featured,
        creatives = serializeCreatives(moshi, creatives),
        keywords = StringListConverter.joinCommaSeparated(keywords)
    )

    /**
     * Returns null when categories is null and an empty list for an empty array. For example,
     * categories ["a", "b"] with rowid 7 gives two rows, each with id 0 and rowid 7.
     */
    fun toCategoryRows(rowid: Int): List<VibeCategoryEntity>? = categories?.map { category ->
        VibeCategoryEntity(
            id = 0,
            rowid = rowid,
            category = category
        )
    }?.toList()

    @JsonClass(generateAdapter = true)
    class Creative(
        @Json(name = "url") val url: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "width") val width: Int? = 0,
        @Json(name = "height") val height: Int? = 0
    )

    companion object {

        private val CREATIVES_LIST_TYPE: ParameterizedType = Types.newParameterizedType(
            List::class.java,
            Creative::class.java
        )

        private fun serializeCreatives(moshi: Moshi, creatives: List<Creative>?): String {
            val adapter = moshi.adapter<List<Creative>>(CREATIVES_LIST_TYPE)
            return adapter.toJson(creatives)
        }
    }
}
