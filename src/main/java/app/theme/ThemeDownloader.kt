/*
 * Copies the provider's stream into a file chunk by chunk and reports progress as a cold Flow of
 * Float values, so nothing is read until the flow is collected. Each chunk emits at most 0.99.
 * Afterwards the file is checksummed: only a match emits 1, and a mismatch deletes the file and
 * throws to the collector.
 */
package app.theme

import com.qualeren.sdk.MochaSdkException
import hashing.checksum
import java.io.File
import kotlinx.coroutines.flow.flow
import theme.InputStreamProvider

class ThemeDownloader internal constructor(
    private val inputStreamProvider: InputStreamProvider
) {

    private companion object

    suspend fun downloadTheme(
        themeFile: File,
        expectedChecksum: String,
        downloadChunkSize: Int
    ) = flow {
        var bytesDownloaded = 0f

        inputStreamProvider.open().use { download ->
            val themeSize = download.available()
            // available() only estimates the bytes readable without blocking, so 0 falls back to
            // 1,000,000. With that fallback, progress after 500,000 bytes is 0.99 x 0.5 = 0.495,
            // and past 1,000,000 bytes it stays clamped at 0.99.
            val themeSizeFloat = if (themeSize > 0) {
                themeSize.toFloat()
            } else {
                1_000_000f
            }

            themeFile.outputStream().use { fileOutputStream ->
                val buffer = ByteArray(size = downloadChunkSize)
                while (true) {
                    val bytes = download.read(buffer, 0, buffer.size)
                    if (bytes > -1) {
                        bytesDownloaded += bytes
                        fileOutputStream.write(buffer, 0, bytes)
                        // Progress stays below 1 until the checksum has been verified
                        emit(0.99f * minOf(1f, bytesDownloaded / themeSizeFloat))
                    } else {
                        break
                    }
                }

                inputStreamProvider.close()
            }
        }

        val checksum = themeFile.inputStream().buffered().checksum()
        if (expectedChecksum != checksum) {
            themeFile.delete()
            throw MochaSdkException("Downloaded theme file checksum " +
                "($checksum) does not match expected checksum ($expectedChecksum)")
        } else {
            emit(1f)
        }
    }
}
