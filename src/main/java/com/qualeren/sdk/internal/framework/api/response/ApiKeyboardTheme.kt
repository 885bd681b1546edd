/*
 * Holds one keyboard theme as the API sends it, with every field nullable, and turns it into
 * either the public KeyboardTheme model or a database row. The row keeps the whole object as Moshi
 * JSON under its uid. A stored theme therefore carries every field, diffOperation included, and
 * can be read back through the same adapter.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.KeyboardTheme
import com.qualeren.sdk.internal.currentTimeMillis
import com.qualeren.sdk.internal.framework.database.KeyboardThemeEntity
import com.qualeren.sdk.internal.requireNotNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
internal data class ApiKeyboardTheme(
    @Json(name = "uid")
    override val uid: String?,

    @Json(name = "sorted_order")
    val sortedOrder: Int?,

    @Json(name = "created_at")
    val createdAt: Long?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "iconImageUrl")
    val iconImageUrl: String?,

    @Json(name = "previewImageUrl")
    val previewImageUrl: String?,

    @Json(name = "borderedPreviewImageUrl")
    val borderedPreviewImageUrl: String?,

    @Json(name = "themeUrl")
    val themeUrl: String?,

    @Json(name = "version")
    val version: String?,

    @Json(name = "checksum")
    val checksum: String?,

    @Json(name = "diffOperation")
    override val diffOperation: String?
) : DiffItem {
    /**
     * Every field except createdAt goes through requireNotNull with a message naming that field. A
     * missing createdAt falls back to the current time. diffOperation is not carried over.
     */
    fun toKeyboardTheme(): KeyboardTheme {
        return KeyboardTheme(
            id = uid.requireNotNull("ApiKeyboardTheme Missing: uid"),
            sortOrder = sortedOrder.requireNotNull("ApiKeyboardTheme Missing: sortedOrder"),
            createdAt = createdAt ?: currentTimeMillis(),
            name = name.requireNotNull("ApiKeyboardTheme Missing: name"),
            version = version.requireNotNull("ApiKeyboardTheme Missing: version"),
            checksum = checksum.requireNotNull("ApiKeyboardTheme Missing: checksum"),
            urls = KeyboardTheme.Urls(
                iconImage = iconImageUrl.requireNotNull("ApiKeyboardTheme Missing: iconImageUrl"),
                previewImage = previewImageUrl.requireNotNull("ApiKeyboardTheme Missing: previewImageUrl"),
                borderedPreviewImage = borderedPreviewImageUrl.requireNotNull("ApiKeyboardTheme Missing: borderedPreviewImageUrl"),
                theme = themeUrl.requireNotNull("ApiKeyboardTheme Missing: themeUrl")
            )
        )
    }

    /**
     * The first argument is 0 for each new entity. Only uid is pulled out as its own column;
     * everything else lives in json.
     */
    fun toEntity(moshi: Moshi): KeyboardThemeEntity {
        return KeyboardThemeEntity(
            0,
            uid = uid.requireNotNull("ApiKeyboardTheme Missing: uid"),
            json = moshi.adapter(ApiKeyboardTheme::class.java).toJson(this)
        )
    }
}
