/*
 * Holds one predicted word with its probability, which stays private.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction

data class NextWord(
    val word: String,
    private val probability: Double
)
