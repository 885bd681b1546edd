package filter.model

/**
 * A toggleable class that has a name.
 *
 * @param name    name of the item
 */
abstract class NamedItem(val name: String) : ToggleItem()
