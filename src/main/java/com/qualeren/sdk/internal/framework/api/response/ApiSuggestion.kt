/*
 * Holds one suggestion entry from a diff and turns it into database rows: one SuggestionEntity for
 * the suggestion and one SuggestionCategoryEntity per category, linked by a row id the caller
 * supplies.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.database.SuggestionCategoryEntity
import com.qualeren.sdk.internal.framework.database.SuggestionEntity
import com.qualeren.sdk.internal.requireNotNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiSuggestion(
    @Json(name = "uid")             override val uid: String?,
    @Json(name = "v")               val value: Int?,
    @Json(name = "categories")      val categories: Array<String>?,
    @Json(name = "diffOperation")   override val diffOperation: String?,
) : DiffItem {

    /**
     * Converts this API response to a database row.
     */
    fun toSuggestionRow(): SuggestionEntity =
        SuggestionEntity(
            id = 0,
            uid = uid.requireNotNull("ApiSuggestion Missing: uid"),
            value = value ?: 0,
        )

    /**
     * Returns null when categories is absent and an empty list when it is empty; each row gets id
     * 0 and the given rowid.
     */
    fun toCategoryRows(rowid: Int) =
        categories?.map { category ->
            SuggestionCategoryEntity(
                id = 0,
                category = category,
                rowid = rowid,
            )
        }?.toList()
}
