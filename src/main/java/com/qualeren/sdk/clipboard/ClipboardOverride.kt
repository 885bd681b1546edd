/*
 * Holds a clipboard entry: an optional description plus text, empty by default.
 */
package com.qualeren.sdk.clipboard

data class ClipboardOverride(
    val description: String? = null,
    val text: String = ""
)
