package filter.model

import app.emoji.EmojiRepository

/**
 * Item that wraps a category and is named after it.
 */
internal class CategoryItem(val category: EmojiRepository.Category) :
    NamedItem(category.id)
