/*
 * Schedules background downloads of map model files and finds a downloaded map on disk. register
 * enqueues one unique daily WorkManager job per model name that runs MapModelFilesDownloadWorker,
 * passing the name, file URL and version as input data. findModelFile then looks for
 * categorisation_map.json under mapmodel/<name> in the app's files directory.
 */
package com.qualeren.sdk.ml.internal.mapmodel.framework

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

internal class MapModelFilesLibrary(context: Context) : FilesLibrary(context) {

    override fun register(modelName: String, modelFilesUrl: String, versionFile: String) {
        // The work name is unique per model, so model "spend" gives "mapmodel-data-spend";
        // cancelling one model's job leaves the others running.
        val workName = "$MAP_MODELS_WORK_MANAGER_ID-$modelName"

        val workManager = WorkManager.getInstance(context)

        // For names that SupportedModels accepts, any job scheduled under this name is cancelled
        // and nothing new is enqueued.
        if (SupportedModels.isSupportedModel(modelName)) {
            workManager.cancelUniqueWork(workName)
            return
        }

        val updateCheckPeriodInDays = 1L
        // REPLACE cancels a pending job with the same name and puts the new request in its place,
        // so registering again updates the URL and version.
        val existingWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE

        val workData = workDataOf(
            "MODEL_NAME" to modelName,
            "MODEL_FILE_URL" to modelFilesUrl,
            "MODEL_VERSION" to versionFile
        )

        val checkConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .setRequiresCharging(true)
            .build()

        // A failed run is retried with linear backoff that starts at 30 seconds.
        val periodicRequest = PeriodicWorkRequestBuilder<MapModelFilesDownloadWorker>(
            updateCheckPeriodInDays, TimeUnit.DAYS
        )
            .setConstraints(checkConstraints)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                30000L, TimeUnit.MILLISECONDS
            )
            .setInputData(workData)
            .addTag(workName)
            .build()

        workManager.enqueueUniquePeriodicWork(workName, existingWorkPolicy, periodicRequest)
    }

    fun findModelFile(modelName: String): MapModelFile? {
        val filesDirectory = context.filesDir
        val relativeDirectory = "${MAP_MODELS_CACHE_DIRECTORY}/$modelName"

        val modelDirectory = FileCache(filesDirectory, relativeDirectory)
        val modelFile = modelDirectory.resolveFile("categorisation_map.json")

        return when (modelFile.exists()) {
            true -> MapModelFile(modelFile)
            false -> null
        }
    }

    companion object {
        private const val MAP_MODELS_CACHE_DIRECTORY = "mapmodel"
        private const val MAP_MODELS_WORK_MANAGER_ID = "mapmodel-data"
    }
}
