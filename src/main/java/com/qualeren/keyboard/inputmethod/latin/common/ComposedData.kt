package com.qualeren.keyboard.inputmethod.latin.common

/**
 * What the user has composed so far, as a dictionary looks it up.
 */
class ComposedData(@JvmField val typedWord: String?)
