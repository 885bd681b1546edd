package filter.model

/**
 * A section of a picker: the recent header or a named item.
 */
typealias SectionItem = ToggleItem

/**
 * A section of the search picker: the recent header or a named item.
 */
typealias SearchSection = ToggleItem
