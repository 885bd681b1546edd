/*
 * Holds one suggestion row: its id, uid and integer value.
 */
package com.qualeren.sdk.internal.framework.database

internal data class SuggestionEntity(
    val id: Int,
    val uid: String,
    val value: Int
)
