/*
 * Schedules background downloads of a model's files and finds the downloaded files on disk. For
 * each model name, register either cancels a unique periodic job or schedules it to run daily. The
 * job runs TensorFlowFilesDownloadWorker with the model name, files URL and version as input data.
 * getFiles checks the model's directory under the app's files directory and returns the files only
 * when all three are present.
 */
package com.qualeren.sdk.ml.internal.tfmodel.framework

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

internal class TensorFlowFilesCache(
    context: Context
) : FilesLibrary(context) {

    override fun register(modelName: String, modelFilesUrl: String, versionFile: String) {
        // The same string serves as the unique work name and the tag, so cancelling and
        // re-registering address the same job for each model.
        val mmlWorkName = "tensorflow-data-$modelName"

        val workManager = WorkManager.getInstance(context)

        if (SupportedModels.isSupportedModel(modelName)) {
            workManager.cancelUniqueWork(mmlWorkName)
        } else {
            val tensorFlowFiles = PeriodicWorkRequestBuilder<TensorFlowFilesDownloadWorker>(1, TimeUnit.DAYS)
                .setConstraints(
                    Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .setRequiresBatteryNotLow(true)
                    .build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000, TimeUnit.MILLISECONDS)
                .setInputData(
                    workDataOf(
                        "MODEL_NAME" to modelName,
                        "MODEL_FILE_URL" to modelFilesUrl,
                        "MODEL_VERSION" to versionFile,
                ))
                .addTag(mmlWorkName)
                .build()

            // REPLACE cancels any job already queued under this name, so calling register again
            // with a new URL or version takes effect instead of being ignored.
            workManager.enqueueUniquePeriodicWork(
                mmlWorkName,
                ExistingPeriodicWorkPolicy.REPLACE,
                tensorFlowFiles
            )
        }
    }

    fun getFiles(modelName: String): TensorFlowFiles? {
        val modelCache = FileCache(context.filesDir, "tensorflow/$modelName")
        val categoriesFile = modelCache.resolveFile("categories.json")
        val topicsFile = modelCache.resolveFile("topics.json")
        val tensorFlowFile = modelCache.resolveFile("$modelName.tflite")
        // If any of the three files is missing, null is returned, so callers never get an
        // incomplete set.
        if (categoriesFile.exists() && topicsFile.exists() && tensorFlowFile.exists()) {
            return TensorFlowFiles(
                categoriesFile = categoriesFile,
                topicsFile = topicsFile,
                tensorFlowFile = tensorFlowFile
            )
        }
        return null
    }
}
