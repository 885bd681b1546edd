/*
 * A sticker repository that gets vibe packs through MochaSdk and downloads each vibe's creatives
 * into a per-pack folder under the app's files directory. fetchVibes reports progress from 0 to 1
 * while downloading. On any failure it deletes the whole pack folder before signalling the error.
 * Creative urls are stored relative to cacheDir, and localPath turns them back into absolute
 * paths.
 */
package app.vibes

import android.content.Context
import app.keyboard.utils.AppLog
import app.keyboard.utils.AppNames
import app.stickers.StickerRepository
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import kotlinx.coroutines.runBlocking
import io.reactivex.Observable
import java.io.File
import java.net.URL

class VibeCache(context: Context) : StickerRepository {

    private val cacheDir = File(
        context.filesDir,
        AppNames.withAppPrefix("vibes")
    )

    /**
     * The suspend call runs blocking on whichever thread subscribes.
     */
    override fun observePacks(type: Vibe.Type): Observable<List<com.qualeren.sdk.Pack>> =
        Observable.fromCallable { runBlocking { MochaSdk.Vibes().getPacks(type) } }

    override fun fetchVibes(type: Vibe.Type, packId: String): Observable<Float> {
        return Observable.create<Float> { emitter ->
            try {
                val vibes = mutableListOf<Vibe>()
                val downloaded = runBlocking {
                    MochaSdk.Vibes().getVibes(type, packId)
                }
                // Example with 4 vibes: emits 0, 0.25, 0.5, 0.75 and 1.0.
                emitter.onNext(0f)
                for ((i, vibe) in downloaded.withIndex()) {
                    withLocalCreatives(vibe, packId)?.let { vibes += it }
                    emitter.onNext((i + 1f) / downloaded.size)
                }
                // A pack in which no vibe yields a local creative counts as failed, so the catch
                // below deletes it.
                if (vibes.isEmpty()) throw RuntimeException("No valid vibes in pack $packId")
                emitter.onComplete()
            } catch (e: Throwable) {
                // Deletion errors are only logged, so the original error still reaches the
                // subscriber.
                try {
                    deletePack(packId)
                } catch (e2: Throwable) {
                    AppLog.errorException(e2)
                }
                emitter.onError(e)
            }
        }
    }

    override fun emptyVibes(type: Vibe.Type): Observable<Float> {
        // Completes at once and emits no progress values.
        return Observable.fromIterable(emptyList<Float>())
    }


    private fun downloadCreatives(
        creatives: List<Vibe.Creative>,
        packId: String,
        vibeId: String
    ): List<Vibe.Creative> {
        val ours = mutableListOf<Vibe.Creative>()
        val dir = packDir(packId)
        // The pack folder must exist or be created before any file is written.
        if (!dir.exists() && !dir.mkdirs()) throw RuntimeException()
        for (undesirable in creatives) {
            // Creatives of type "featured_image" are never downloaded.
            if (undesirable.type == "featured_image") continue
            try {
                val url = undesirable.url
                // The file extension is taken from the type, for example "image/gif" gives "gif".
                val extension = undesirable.type.substringAfterLast("/")
                // Numbered by count of saved creatives, so vibe id "a/b" gets "ab_0.gif", then
                // "ab_1.gif".
                val filename = "${vibeId.toFileName()}_${ours.size}.$extension"
                val file = File(dir, filename)
                URL(url).openStream().use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                // The stored url is relative to cacheDir, e.g. "<cacheDir>/p1/v1_0.gif" is stored as
                // "/p1/v1_0.gif". localPath() adds the prefix back.
                ours += Vibe.Creative(
                    file.absolutePath.removePrefix(cacheDir.absolutePath),
                    undesirable.type,
                    undesirable.width,
                    undesirable.height
                )
            } catch (e: Throwable) {
                // Removes this vibe's already written files, then rethrows so fetchVibes fails the
                // pack.
                for (i in ours) {
                    runCatching { File(i.url.localPath()).delete() }
                }
                throw e
            }
        }
        return ours
    }

    private fun withLocalCreatives(vibe: Vibe, packId: String): Vibe? {
        // A vibe with null creatives gives null and is left out.
        return vibe.creatives?.let { creatives ->
            val localCreatives = downloadCreatives(creatives, packId, vibe.id)
            if (localCreatives.isEmpty()) return null
            // A copy of the vibe whose main url is the first local creative.
            return Vibe(
                vibe.id,
                vibe.type,
                vibe.createdAt,
                vibe.name,
                localCreatives[0].url,
                vibe.featured,
                localCreatives,
                vibe.score,
                vibe.rank
            )
        }
    }

    private fun String.localPath(): String = cacheDir.absolutePath + this

    private fun packDir(packId: String) = File(cacheDir, packId.toFileName())

    private fun deletePack(packId: String) {
        packDir(packId).deleteRecursively()
    }

    /**
     * Strips slashes so ids cannot reach into subfolders.
     */
    private fun String.toFileName() = replace("/", "")

}
