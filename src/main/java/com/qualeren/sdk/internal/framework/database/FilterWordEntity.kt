/*
 * Holds one filter word row: its id, name and diff uid.
 */
package com.qualeren.sdk.internal.framework.database

internal data class FilterWordEntity(
    val id: Int,
    val name: String,
    val diffUid: String
)
