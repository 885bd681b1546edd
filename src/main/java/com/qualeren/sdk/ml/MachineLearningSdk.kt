/*
 * Exposes next-word prediction by passing the input straight to the classifier and returning its
 * suspended result.
 */
package com.qualeren.sdk.ml

import androidx.annotation.Keep
import com.qualeren.sdk.internal.framework.ml.MlClassifier
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord

@Keep
class MachineLearningSdk internal constructor(
    private val feature: MlClassifier
) {
    suspend fun predictNextWord(input: String): List<NextWord> {
        return feature.classify(input)
    }
}
