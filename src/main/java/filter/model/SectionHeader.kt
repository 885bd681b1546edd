package filter.model

/**
 * The "recent" section, shown before the named sections.
 */
class SectionHeader : ToggleItem()
