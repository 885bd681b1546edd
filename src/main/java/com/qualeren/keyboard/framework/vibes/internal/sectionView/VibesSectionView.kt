package com.qualeren.keyboard.framework.vibes.internal.sectionView

import filter.model.NamedItem
import filter.model.ToggleItem

/**
 * A section of a vibes panel's section bar: the recent header or a named pack (filter.model's
 * items, under the names the vibes panel uses).
 */
typealias VibesSectionView = ToggleItem

/**
 * A section with a name, shown as a text button.
 */
typealias TopicVibesSectionView = NamedItem
