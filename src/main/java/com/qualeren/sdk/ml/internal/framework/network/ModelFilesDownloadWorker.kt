/*
 * Runs as a WorkManager job that keeps one model's files current. It reads the model name, base
 * URL and version file name from its input data. It fetches the remote version string and compares
 * it with the version saved in VersionPreferences. When they differ, it downloads and unzips
 * "<name>-<version>.zip" into a scratch cache, moves that into the model's path, and only then
 * saves the new version. Subclasses choose the scratch directory and the final model path.
 */
package com.qualeren.sdk.ml.internal.framework.network

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.MochaMlSdkException
import com.qualeren.sdk.ml.internal.SdkRegistry
import com.qualeren.sdk.ml.internal.framework.cache.FileCache
import com.qualeren.sdk.ml.internal.framework.cache.ModelDownloader
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import java.io.IOException
import javax.inject.Inject
import kotlin.random.Random
import timber.log.Timber

internal abstract class ModelFilesDownloadWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    init {
        // Fields are injected while the object is being built, so the worker cannot be created
        // before the app component is set; requireNotNull throws if it is null.
        requireNotNull(SdkRegistry.appComponent).injectWorker(this)
    }

    @Inject
    lateinit var fileDownloader: ModelDownloader

    @Inject
    lateinit var preferences: VersionPreferences

    /**
     * Lazy, so the directory is only set up when a download is needed; the random suffix gives
     * each worker instance its own scratch directory.
     */
    private val cache: FileCache by lazy {
        FileCache(
            context.filesDir,
            cacheDirectoryFor(Random.Default.nextInt().toString())
        )
    }

    override fun doWork(): Result {
        // A missing input throws the SDK exception out of doWork instead of returning a retry.
        val modelName = requireInput(MODEL_NAME, "Model name missing.")
        val modelVersionsFileUrl = requireInput(MODEL_FILE_URL, "File URL missing.")
        val modelVersionFileName = requireInput(MODEL_VERSION, "Version filename missing.")
        // The whole response body, trimmed, is the version string. A null body or a network
        // failure returns retry.
        val latestVersion = downloadVersion("$modelVersionsFileUrl$modelVersionFileName") ?: return Result.retry()
        // With no saved version, getVersion returns null, which never equals a downloaded string,
        // so the first run always downloads.
        val currentVersion = preferences.getVersion(modelName)
        return if (currentVersion == latestVersion) {
            Timber.d("modelFileUrl version and update versions match")
            Result.success()
        } else {
            val zipFileName = buildZipFileName(modelName, latestVersion)
            // URLs are plain concatenation, so the base URL must end with its own separator; for
            // example, base ".../ml/", name "faces" and version "3" give ".../ml/faces-3.zip".
            val zipFileUrl = "$modelVersionsFileUrl$zipFileName"
            val result = try {
                fileDownloader.downloadAndUnzip(
                    url = zipFileUrl,
                    fileCache = cache
                )
            } catch (e: IOException) {
                Timber.w(e, "Failed to download ML Zip file.")
                false
            }
            if (result) {
                Timber.v("Downloaded and extracted ML Zip file.")
                // The version is saved only after the directory swap, so a failure in between
                // leaves the old version stored and the next run tries again.
                cache.replaceDirectory(modelPath(modelName))
                preferences.saveVersion(modelName, latestVersion)
                Result.success()
            } else {
                Result.retry()
            }
        }
    }

    private fun downloadVersion(url: String): String? {
        return try {
            // use closes the response body after it has been read.
            fileDownloader.fetchBody(url)?.use { String(it.bytes(), Charsets.UTF_8).trim() }
        } catch (e: IOException) {
            Timber.w(e, "Failed to fetch model version.")
            null
        }
    }

    private fun buildZipFileName(modelName: String, version: String): String {
        return "$modelName-$version.zip"
    }

    protected abstract fun cacheDirectoryFor(suffix: String): String
    protected abstract fun modelPath(modelName: String): String

    private fun requireInput(key: String, message: String): String {
        return inputData.getString(key) ?: throw MochaMlSdkException(message)
    }

    companion object {
        const val MODEL_NAME = "MODEL_NAME"
        const val MODEL_FILE_URL = "MODEL_FILE_URL"
        const val MODEL_VERSION = "MODEL_VERSION"
    }
}
