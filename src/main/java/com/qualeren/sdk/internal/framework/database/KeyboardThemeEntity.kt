package com.qualeren.sdk.internal.framework.database

/**
 * Entity for database.
 */
data class KeyboardThemeEntity(
    val id: Int,
    val uid: String,
    val json: String?,
)
