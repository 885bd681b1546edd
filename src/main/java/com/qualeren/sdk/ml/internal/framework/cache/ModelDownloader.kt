/*
 * Downloads files through ModelDownloadService and either unpacks a zip response into a FileCache
 * or hands the raw body to the caller. downloadAndUnzip runs unzip, which walks the entries and
 * passes each one, with the shared zip stream, to extractEntry.
 */
package com.qualeren.sdk.ml.internal.framework.cache

import com.qualeren.sdk.ml.internal.SdkRegistry
import com.qualeren.sdk.ml.internal.framework.network.ModelDownloadService
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

internal class ModelDownloader(private val downloadService: ModelDownloadService) {
    @Throws(IOException::class)
    private fun extractEntry(
        entry: ZipEntry,
        body: ResponseBody,
        fileCache: FileCache,
        stream: ZipInputStream
    ) {
        val buffer = ByteArray(4 * 1024)

        // This is the length of the whole response, not of the entry, and it is only logged.
        val contentLength = body.contentLength()
        Timber.v("extracting `${entry.name}`")

        if (entry.isDirectory) {
            fileCache.createDirectory(entry.name)
        } else {
            // resolveFile throws SecurityException for entry names that lead outside the cache
            // directory.
            val file = fileCache.resolveFile(entry.name)
            FileOutputStream(file).use { fos ->
                var totalBytes = 0
                // Reads on the zip stream return -1 at the end of the current entry, so this loop
                // copies exactly one entry in 4 KiB chunks.
                var read = stream.read(buffer)
                while (read > -1) {
                    fos.write(buffer, 0, read)
                    totalBytes += read
                    read = stream.read(buffer)
                }
                Timber.v("downloaded $totalBytes of $contentLength")
            }
        }
    }

    @Throws(IOException::class)
    private fun unzip(body: ResponseBody, fileCache: FileCache): Boolean {
        var stream: InputStream? = null
        var zipStream: ZipInputStream? = null
        try {
            stream = body.byteStream()
            zipStream = ZipInputStream(stream)
            var entry = zipStream.nextEntry
            while (entry != null) {
                extractEntry(entry, body, fileCache, zipStream)
                zipStream.closeEntry()
                entry = zipStream.nextEntry
            }
        } catch (cause: IOException) {
            SdkRegistry.reportError("Failed to unzip files to ${fileCache.directory}", cause)
            return false
        } finally {
            zipStream?.close()
            stream?.close()
        }
        return true
    }

    @Throws(IOException::class)
    fun downloadAndUnzip(url: String, fileCache: FileCache): Boolean {
        val execute = downloadService.downloadFile(url).execute()

        if (execute.isSuccessful) {
            val body = execute.body()
            if (body != null) {
                // The body is closed once unzipping finishes, whether it returns or throws.
                return body.use {
                    unzip(body, fileCache)
                }
            }
        }
        // An unsuccessful response or a missing body yields false.
        return false
    }

    @Throws(IOException::class)
    fun fetchBody(url: String): ResponseBody? {
        val execute = downloadService.downloadFile(url).execute()

        // The returned body is left open, so the caller must close it.
        return when {
            execute.isSuccessful -> execute.body()
            else -> null
        }
    }
}
