/*
 * Schedules or cancels a daily background download of next-word-prediction files for each model,
 * and looks up the downloaded files. register keys its work by the name "nwp-data-<model>".
 * getModelFiles reads from filesDir/nwp/<model>, the same relative path that
 * NextWordPredictionFilesDownloadWorker returns from modelPath.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction.framework

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.qualeren.sdk.ml.internal.framework.cache.FileCache
import com.qualeren.sdk.ml.internal.framework.cache.FilesLibrary
import com.qualeren.sdk.ml.internal.framework.cache.SupportedModels
import java.util.concurrent.TimeUnit

internal class NextWordPredictionCache(context: Context) : FilesLibrary(context) {

    override fun register(modelName: String, modelFilesUrl: String, versionFile: String) {
        val uniqueName = "nwp-data-$modelName"
        val workManager = WorkManager.getInstance(context)
        // A model that SupportedModels accepts gets no scheduled download, and cancelling by the
        // unique name stops any earlier periodic request for it.
        if (SupportedModels.isSupportedModel(modelName)) {
            workManager.cancelUniqueWork(uniqueName)
        } else {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .setRequiresBatteryNotLow(true)
                .build()
            // Runs once a day on an unmetered network when the battery is not low. A failed run
            // retries with linear backoff starting at 30000 ms. The three keys are passed as the
            // worker's input data.
            val periodicWorkRequest = PeriodicWorkRequestBuilder<NextWordPredictionFilesDownloadWorker>(1, TimeUnit.DAYS)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
                .setInputData(
                    workDataOf(
                        "MODEL_NAME" to modelName,
                        "MODEL_FILE_URL" to modelFilesUrl,
                        "MODEL_VERSION" to versionFile
                    )
                )
                .addTag(uniqueName)
                .build()
            // With REPLACE, calling register again for the same model swaps the existing request
            // for this one, with the new URL and version.
            workManager.enqueueUniquePeriodicWork(
                uniqueName,
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicWorkRequest
            )
        }
    }

    fun getModelFiles(modelName: String): NextWordPredictionFiles? {
        val fileCache = FileCache(context.filesDir, "nwp/$modelName")
        val tensorFlowModelFile = fileCache.resolveFile("tflite_model_nwp.tflite")
        val tokenizerFile = fileCache.resolveFile("tokenizer_nwp_mobile.json")
        // Returns null unless both the model file and the tokenizer file exist.
        if (!tensorFlowModelFile.exists() || !tokenizerFile.exists()) return null
        return NextWordPredictionFiles(
            tokenizerFile = tokenizerFile,
            tensorFlowModelFile = tensorFlowModelFile,
        )
    }
}
