package com.qualeren.sdk.ml.internal.viterbi.framework

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker

/**
 * An implementation of [ModelFilesDownloadWorker].
 *
 * Used to initiate and execute downloads of Viterbi files.
 */
internal class ViterbiFilesDownloadWorker(context: Context, params: WorkerParameters) :
  ModelFilesDownloadWorker(context, params) {

  /**
   * Must match the "viterbi/" prefix used by ViterbiFilesCache.getFiles, or downloaded files will
   * not be found.
   */
  override fun modelPath(modelName: String): String {
    return "viterbi/$modelName"
  }

  override fun cacheDirectoryFor(suffix: String): String {
    return "viterbi_temp-$suffix"
  }
}
