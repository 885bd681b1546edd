/*
 * Turns a creative's URL into a shareable content URI, wrapped in an RxJava Single. Glide
 * downloads the file or returns its cached copy, blocking on the subscribing thread. The file is
 * then copied once into a dedicated subdirectory of the app cache and exposed through a file
 * provider under the "<packageName>.vibes" authority. Any exception along the way, and a cache
 * directory that cannot be created, reaches the subscriber as onError.
 */
package app.vibes

import android.content.Context
import android.net.Uri
import com.bumptech.glide.Glide
import com.qualeren.sdk.Vibe
import com.jalbedor.utils.JalbedorFileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class VibeFileCache(private val context: Context) {
    private companion object

    /**
     * Nothing runs until the Single is subscribed, and the download blocks, so the subscriber
     * picks the thread.
     */
    fun fetchVibeFile(format: Vibe.Creative): io.reactivex.Single<Uri> {
        return io.reactivex.Single.create<Uri> { emitter ->
            cacheVibeFile(format, emitter)
        }
    }

    private fun cacheVibeFile(format: Vibe.Creative, emitter: io.reactivex.SingleEmitter<Uri>) {
        try {
            val cachedFile = Glide.with(context)
                .downloadOnly()
                .load(format.url)
                .submit()
                .get()
                ?: throw RuntimeException("Glide file not found")

            // Make a copy of the file for sharing in the cache directory
            val sharableFile =  File(context.cacheDir, "com.qualeren.keyboard.vibes")
            // The directory is created on first use; if it cannot be created, nothing is copied.
            if (sharableFile.exists() || sharableFile.mkdir()) {

                // Copy the downloaded file into the vibe cache,
                // using the extension taken from the MIME type
                val fileName = cachedFile.path.substringAfterLast(File.separator) +
                        "." + format.type.substringAfterLast("/")
                // For example, Glide file "abc123" with type "image/gif" gives "abc123.gif", so
                // the same download always maps to the same name.
                val vibeFile = File(sharableFile, fileName)

                // An existing copy is reused as is, so repeated shares of one creative skip the
                // copy.
                if (!vibeFile.exists()) {
                    var src: FileChannel? = null
                    var dest: FileChannel? = null
                    try {
                        src = FileInputStream(cachedFile).channel
                        dest = FileOutputStream(vibeFile).channel
                        // Copies the whole source, from position 0 up to its current size.
                        dest.transferFrom(src, 0, src.size())
                    } finally {
                        src?.close()
                        dest?.close()
                    }
                }

                // Expose the copy through the file provider
                val fileUri: Uri = JalbedorFileProvider.getUriForFile(
                    context,
                    "${context.packageName}.vibes",
                    vibeFile
                )
                emitter.onSuccess(fileUri)

            } else {
                emitter.onError(RuntimeException("Unable to create cache directory"))
            }
        } catch (t: Throwable) {
            emitter.onError(t)
        }
    }
}
