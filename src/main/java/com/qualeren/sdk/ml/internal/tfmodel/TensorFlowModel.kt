/*
 * Wraps a named TensorFlow model resource whose lifecycle is driven by the InitializableResource
 * base class. Initialization looks up the model's cached files by name and builds a tokenizer, an
 * interpreter and a category classifier from them; the update check closes and clears all three.
 * classify runs inference only after ensureInitialized succeeds: text is tokenized, passed to the
 * interpreter, and the output is returned either raw or mapped to categories.
 */
package com.qualeren.sdk.ml.internal.tfmodel

import com.qualeren.sdk.ml.internal.framework.InitializableResource
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowFilesCache
import com.qualeren.sdk.ml.internal.tfmodel.model.CategoryClassifier
import com.qualeren.sdk.ml.internal.tfmodel.model.Tokenizer

internal class TensorFlowModel(
    name: String,
    fileUrl: String,
    version: String,
    private val tensorFlowFilesLibrary: TensorFlowFilesCache,
    preferences: VersionPreferences
) : InitializableResource(name, fileUrl, version, tensorFlowFilesLibrary, preferences) {

    private var tokenizer: Tokenizer? = null
    /**
     * Fully qualified because this interpreter type shares the simple name of the enclosing class.
     */
    private var interpreter: com.qualeren.sdk.ml.internal.tfmodel.model.TensorFlowModel? = null
    private var outputProcessor: CategoryClassifier? = null

    /**
     * If getFiles returns null, the result is false and the fields stay untouched; otherwise all
     * three fields are assigned before the caller's callback decides the result.
     */
    override fun attemptInitialize(initializeCallback: () -> Boolean): Boolean {
        return super.attemptInitialize {
            val files = tensorFlowFilesLibrary.getFiles(modelName = name)
            if (files != null) {
                val classifier = CategoryClassifier(categoriesFile = files.categoriesFile)
                interpreter = com.qualeren.sdk.ml.internal.tfmodel.model.TensorFlowModel(tensorFlowFile = files.tensorFlowFile)
                outputProcessor = classifier
                tokenizer = Tokenizer(topicsFile = files.topicsFile)
                initializeCallback()
            } else {
                false
            }
        }
    }

    override fun checkUpdateRequired(deinitializeCallback: () -> Unit): Boolean {
        return super.checkUpdateRequired {
            // The interpreter is closed before its reference is dropped.
            interpreter?.close()
            interpreter = null
            tokenizer = null
            outputProcessor = null
            deinitializeCallback()
        }
    }

    /**
     * Returns null when initialization fails or any inference step yields nothing.
     */
    fun classify(text: String, interpretedAsIDs: Boolean): List<*>? {
        if (ensureInitialized()) {
            return inferLabels(input = text, interpretedAsIDs = interpretedAsIDs)
        }

        return null
    }

    private fun inferLabels(input: String, interpretedAsIDs: Boolean): List<*>? {

        val tokens = tokenizer?.tokenize(input) ?: return null
        // Token arrays holding only 0s and 1s, e.g. [1, 0, 0], skip prediction and give null.
        if (isEmpty(tokens)) {
            return null
        }
        val modelOutput = interpreter?.run {
            predict(tokens)
        } ?: return null
        // When interpretedAsIDs is true, the raw model output is returned without category
        // mapping.
        if (interpretedAsIDs) return modelOutput.toList()
        return outputProcessor?.run { classify(modelOutput) }
    }

    // True when every token is 0 or 1 (also for an empty token array)
    private fun isEmpty(tokens: IntArray): Boolean {
        return tokens.all { token -> token == 0 || token == 1 }
    }
}
