/*
 * Suspending fetches of one emoji or of the categories, each reporting a Boolean.
 */
package com.qualeren.sdk.emoji.data

interface EmojiRemoteSource {
    suspend fun fetchEmojiByName(emoji: String): Boolean
    suspend fun fetchCategories(): Boolean
}
