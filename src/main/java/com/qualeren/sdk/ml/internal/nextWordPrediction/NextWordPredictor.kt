/*
 * Loads a next-word model's tokenizer and TensorFlow model through the InitializableResource
 * lifecycle and serves predictions from them. attemptInitialize fetches this name's files from
 * NextWordPredictionCache and builds both objects. checkUpdateRequired clears them before the
 * caller's deinitialize step. predictNextWords checks readiness through ensureInitialized and
 * hands the text to the framework predictor.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction

import com.qualeren.sdk.ml.internal.framework.InitializableResource
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionCache
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionTokenizer
import com.qualeren.sdk.ml.internal.tfmodel.model.TensorFlowModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class responsible for loading the model and vocabulary from file.
 */
internal class NextWordPredictor(
    name: String,
    fileUrl: String,
    version: String,
    filesLibrary: NextWordPredictionCache,
    preferences: VersionPreferences
) : InitializableResource(
    name,
    fileUrl,
    version,
    filesLibrary,
    preferences
) {

    private var vocabulary: NextWordPredictionTokenizer? = null
    private var tfModel: TensorFlowModel? = null

    private val filesLibrary = filesLibrary

    override fun attemptInitialize(initializeCallback: () -> Boolean): Boolean {
        return super.attemptInitialize {
            // If no files are found, both fields keep their previous values and initializeCallback
            // still runs, so its result alone decides success.
            filesLibrary.getModelFiles(name)?.apply {
                vocabulary = NextWordPredictionTokenizer(tokenizerFile)
                tfModel = TensorFlowModel(tensorFlowModelFile)
            }

            initializeCallback.invoke()
        }
    }

    override fun checkUpdateRequired(deinitializeCallback: () -> Unit): Boolean {
        return super.checkUpdateRequired {
            tfModel = null
            vocabulary = null
            deinitializeCallback.invoke()
        }
    }

    /**
     * Each read calls ensureInitialized again rather than caching a value.
     */
    private val isReady: Boolean
        get() = ensureInitialized()

    /**
     * Predict the next words
     *
     * @param text - text on which the prediction is based
     *
     * @return a list of predictions
     */
    suspend fun predictNextWords(text: String): List<NextWord> {
        // The readiness check and the prediction run on the Default dispatcher, off the caller's
        // thread. When the model is not ready, the result is an empty list.
        return withContext(Dispatchers.Default) {
            when (isReady) {
                // A new framework predictor is built on each call from the current vocabulary and
                // model.
                true -> com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictor(
                    vocabulary,
                    tfModel
                ).predict(text)
                false -> listOf()
            }
        }
    }
}
