package com.qualeren.sdk.emoji.data

import com.qualeren.sdk.emoji.EmojiBundle
import com.qualeren.sdk.emoji.EmojiCategory
import com.qualeren.sdk.emoji.domain.EmojiRepository

/**
 * Composes [EmojiRepository] from emoji data and Unicode filtering helpers.
 */
class EmojiRepositoryImpl(
    private val unicodeCompatibilityValidator: EmojiRemoteSource,
    private val emojiDBDataSource: EmojiQueryApi,
) : EmojiRepository {
    override suspend fun getCategories(): List<EmojiCategory> {
        // Only one of the two people categories is offered: the gender inclusive one when the validator
        // reports support for it, the plain one otherwise.
        val categories = EmojiCategory.entries.toMutableList()

        if (unicodeCompatibilityValidator.fetchCategories()) {
            categories.remove(EmojiCategory.PEOPLE)
        } else {
            categories.remove(EmojiCategory.PEOPLE_GENDER_INCLUSIVE)
        }

        // Keeps the declaration order of EmojiCategory.entries, with one of the two people
        // categories removed.
        return categories
    }

    override suspend fun getEmoji(emoji: String): List<EmojiBundle> = emojiDBDataSource.getEmoji(emoji)

    /**
     * The category is passed on by its lowercaseName, not as the enum itself.
     */
    override suspend fun getEmojisForCategory(category: EmojiCategory): List<EmojiBundle> =
        emojiDBDataSource.getEmojisByCategory(category.lowercaseName)

    override suspend fun search(query: String, columns: List<String>): List<EmojiBundle> =
        emojiDBDataSource.search(query, columns)
}
