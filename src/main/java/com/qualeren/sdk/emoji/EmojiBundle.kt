/*
 * Holds one emoji string together with the list of its variant strings.
 */
package com.qualeren.sdk.emoji

data class EmojiBundle(
    val emoji: String,
    val variants: List<String>,
)
