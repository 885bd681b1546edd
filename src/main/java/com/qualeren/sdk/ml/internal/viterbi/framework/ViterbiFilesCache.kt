/*
 * Schedules daily background downloads of Viterbi model files and finds the downloaded files on
 * disk. register keeps one unique periodic WorkManager job per model name, passing the name, files
 * URL and version to ViterbiFilesDownloadWorker. getFiles reads filesDir/viterbi/<modelName>, the
 * path that worker's modelPath builds, so it returns null until all three files are there.
 */
package com.qualeren.sdk.ml.internal.viterbi.framework

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.qualeren.sdk.ml.internal.framework.cache.FileCache
import com.qualeren.sdk.ml.internal.framework.cache.FilesLibrary
import com.qualeren.sdk.ml.internal.framework.cache.SupportedModels
import java.util.concurrent.TimeUnit

/**
 * This is a cache class for Viterbi related model files.
 *
 * This class is responsible for initiating downloads and caching models
 * that will be retrieved when creating Viterbi model instances.
 */
internal class ViterbiFilesCache(context: Context) : FilesLibrary(context) {

  override fun register(modelName: String, modelFilesUrl: String, versionFile: String) {
    // The name keys both the unique work and its tag, so each model has at most one such job.
    val uniqueWorkName = "viterbi-data-$modelName"
    val workManager = WorkManager.getInstance(context)
    // Names that SupportedModels reports as supported have any job under this name cancelled; all
    // other names get one scheduled.
    if (SupportedModels.isSupportedModel(modelName)) {
      workManager.cancelUniqueWork(uniqueWorkName)
    } else {
      // The download runs only on an unmetered network and while device storage is not low.
      val constraints =
        Constraints.Builder()
          .setRequiredNetworkType(NetworkType.UNMETERED)
          .setRequiresStorageNotLow(true)
          .build()
      // Repeats once a day; a failed run is retried after 30 s, then 60 s, then 90 s and so on
      // under linear backoff.
      val downloadWork =
        PeriodicWorkRequest.Builder(ViterbiFilesDownloadWorker::class.java, 1, TimeUnit.DAYS)
          .setConstraints(constraints)
          .setBackoffCriteria(
            backoffPolicy = BackoffPolicy.LINEAR,
            backoffDelay = 30_000,
            timeUnit = TimeUnit.MILLISECONDS,
          )
          .setInputData(
            workDataOf(
              "MODEL_NAME" to modelName,
              "MODEL_FILE_URL" to modelFilesUrl,
              "MODEL_VERSION" to versionFile,
            )
          )
          .addTag(uniqueWorkName)
          .build()
      // REPLACE swaps out an existing job of the same name, so registering again with a new URL or
      // version takes effect.
      workManager.enqueueUniquePeriodicWork(
        uniqueWorkName,
        ExistingPeriodicWorkPolicy.REPLACE,
        downloadWork,
      )
    }
  }

  /**
   * Returns the files required to run the Viterbi model, or null if any file is missing.
   *
   * @param modelName The name of the Viterbi model.
   */
  fun getFiles(modelName: String): ViterbiFiles? {
    val modelFileCache =
      FileCache(
        context.filesDir,
        "$MODEL_PATH_PREFIX$modelName",
      )
    val transitionMatrixFile = modelFileCache.resolveFile(TRANSITION_MATRIX_FILE_NAME)
    val stateConfigurationFile = modelFileCache.resolveFile(STATE_CONFIGURATION_FILE_NAME)
    val keywordsFile = modelFileCache.resolveFile(KEYWORDS_FILE_NAME)
    // Only existence is checked, not contents; if any one of the three files is missing the result
    // is null.
    return if (
      transitionMatrixFile.exists() &&
        stateConfigurationFile.exists() &&
        keywordsFile.exists()
    ) {
      ViterbiFiles(
        transitionMatrixFile = transitionMatrixFile,
        stateConfigurationFile = stateConfigurationFile,
        keywordsFile = keywordsFile,
      )
    } else {
      null
    }
  }

  private companion object {
    const val MODEL_PATH_PREFIX = "viterbi/"

    const val TRANSITION_MATRIX_FILE_NAME = "transition_matrix.csv"
    const val STATE_CONFIGURATION_FILE_NAME = "hmm_states.json"
    const val KEYWORDS_FILE_NAME = "keywords.json"
  }
}
