package com.qualeren.keyboard.inputmethod.latin.makedict

/**
 * A word with its probability.
 */
data class WeightedString(
    @JvmField val word: String,
    @JvmField val probabilityInfo: ProbabilityInfo,
)
