/*
 * Pairs the tokenizer file with the TensorFlow Lite model file.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction.framework

import java.io.File

data class NextWordPredictionFiles(
    val tokenizerFile: File,
    val tensorFlowModelFile: File,
)
