package com.qualeren.sdk.ml.internal.mapmodel.framework

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker

/**
 * This [Worker] is used to download the files necessary for Map Modelling (categorisation,
 * subcategorisation) and their updates.
 */
internal class MapModelFilesDownloadWorker(context: Context, params: WorkerParameters) :
    ModelFilesDownloadWorker(context, params) {

    /**
     * This relative path must match the "mapmodel/<name>" directory that
     * MapModelFilesLibrary.findModelFile reads.
     */
    override fun modelPath(modelName: String): String {
        return "$MAP_MODELS_CACHE_DIRECTORY/$modelName"
    }

    /**
     * For example, the suffix "abc" gives "mapmodel_temp-abc".
     */
    override fun cacheDirectoryFor(suffix: String): String {
        return "$MAP_MODELS_TEMP_DIRECTORY-$suffix"
    }

    companion object {
        private const val MAP_MODELS_CACHE_DIRECTORY = "mapmodel"
        private const val MAP_MODELS_TEMP_DIRECTORY = "mapmodel_temp"
    }
}
