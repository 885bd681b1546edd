/*
 * Plain row holding an id, a category name and a rowid.
 */
package com.qualeren.sdk.internal.framework.database

data class VibeCategoryEntity(
    val id: Int,
    val category: String,
    val rowid: Int
)
