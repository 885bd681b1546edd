package com.qualeren.sdk.ml.internal.nextWordPrediction

/**
 * The score is private but still counts in equals, hashCode and toString.
 */
data class NextWord(
    private val word: String,
    private val score: Double
) {
    fun getWord(): String = word
}
