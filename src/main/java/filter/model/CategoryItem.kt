package filter.model

import app.emoji.EmojiRepository

/**
 * Item that wraps a category and is named after it.
 */
class CategoryItem(val category: EmojiRepository.Category2) :
    NamedItem(category.id)
