package com.qualeren.keyboard.inputmethod.latin.makedict

/**
 * A word's probability, and the history of its use (timestamp, level, count).
 */
data class ProbabilityInfo(
    @JvmField val probability: Int,
    @JvmField val timestamp: Int,
    @JvmField val level: Int,
    @JvmField val count: Int,
)
