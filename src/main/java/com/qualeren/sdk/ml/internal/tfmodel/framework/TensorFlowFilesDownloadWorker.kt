/*
 * Download worker that reuses ModelFilesDownloadWorker and only decides where TensorFlow files go.
 * The model path matches the directory that TensorFlowFilesCache.getFiles reads, and each suffix
 * gets its own separate directory.
 */
package com.qualeren.sdk.ml.internal.tfmodel.framework

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker

internal class TensorFlowFilesDownloadWorker(
    context: Context,
    params: WorkerParameters
) : ModelFilesDownloadWorker(context, params) {

    override fun modelPath(modelName: String): String {
        return "tensorflow/$modelName"
    }

    override fun cacheDirectoryFor(suffix: String): String {
        return "tensorflow_temp-$suffix"
    }
}
