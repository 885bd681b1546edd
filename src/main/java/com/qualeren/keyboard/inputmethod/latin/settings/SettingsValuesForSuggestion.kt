package com.qualeren.keyboard.inputmethod.latin.settings

/**
 * The settings a dictionary lookup depends on.
 */
class SettingsValuesForSuggestion(@JvmField val blockPotentiallyOffensive: Boolean)
