package com.qualeren.sdk.ml.internal.nextWordPrediction.framework

import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord
import com.qualeren.sdk.ml.internal.tfmodel.model.TensorFlowModel
import java.math.BigDecimal
import java.math.RoundingMode
import timber.log.Timber

internal class NextWordPredictor(
    private val tokenizer: NextWordPredictionTokenizer?,
    private val interpreter: TensorFlowModel?,
) {

    fun predict(input: String): List<NextWord> {
        // Missing tokenizer or model gives no predictions rather than an exception.
        if (tokenizer == null || interpreter == null) {
            Timber.v("tokenizer=`$tokenizer` interpreter=`$interpreter`")
            return listOf()
        }
        // Tokenize the input
        val inputArray: IntArray = tokenizer.tokenize(input)
        Timber.v("input=`$input` tokens=`${inputArray.contentToString()}`")
        // Needs at least two ids other than 0 (padding from tokenize) and 1 (the fallback unknown
        // id). For example, [0, 0, 0, 1, 42] gives nothing.
        if (inputArray.count { it !in listOf(1, 0) } < 2) return listOf()
        // Output index i is token id i, so its word is wordAt(i - 1). Index 0 has no word and is
        // dropped. At most five entries above 0.01 are kept, and probabilities are rounded to 4
        // places, e.g. 0.123456 becomes 0.1235.
        val predictions: DoubleArray = interpreter.predict(inputArray)
        // Get the sorted prediction results, remove low probabilities
        val topPredictions = predictions.mapIndexed { index, probability -> index to probability }
            .sortedByDescending { (_, probability) -> probability }
            .filter { (_, probability) -> probability > 0.01 }
            .take(5)
        // Convert to words and return
        val nextWords = topPredictions.mapNotNull { (index, probability) ->
            tokenizer.wordAt(index - 1)?.let { word ->
                NextWord(
                    word = word,
                    probability = BigDecimal(probability).setScale(
                        4,
                        RoundingMode.HALF_UP
                    ).toDouble()
                )
            }
        }.filterNot { it.word in contractionSuffixes }.map { nextWord ->
            if (nextWord.word in uppercaseWords) {
                // The lone "i" is returned as "I".
                nextWord.copy(word = nextWord.word.uppercase())
            } else nextWord
        }
        // Suffix filtering happens after the top five are taken, so fewer than five words can come
        // back.
        return nextWords
    }

    private companion object {
        /**
         * Word suffixes that occur in contractions, such as the "s" in "let's".
         * Predictions that consist of only such a suffix are dropped.
         */
        private val contractionSuffixes = listOf("s", "m", "ll", "t", "d", "re")

        /**
         * Words which are predicted in lowercase but are returned uppercased.
         */
        private val uppercaseWords = listOf("i")
    }
}
