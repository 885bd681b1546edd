/*
 * Adapts the shared model-file download worker to next-word prediction by giving it the storage
 * path nwp/<model>, which matches NextWordPredictionCache.getModelFiles, and the temporary
 * directory name nwp_temp-<suffix>.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction.framework

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker

internal class NextWordPredictionFilesDownloadWorker(
    context: Context,
    params: WorkerParameters
) : ModelFilesDownloadWorker(
    context,
    params
) {
    override fun modelPath(modelName: String): String = "nwp/$modelName"
    override fun cacheDirectoryFor(suffix: String): String = "nwp_temp-$suffix"
}
