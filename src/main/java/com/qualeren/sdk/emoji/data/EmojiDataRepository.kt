/*
 * Keeps a copy of the bundled emoji SQLite file in app storage and imports it into EmojiStorage.
 * getAllEmojis copies the asset when there is no local file or no digest. Otherwise it replaces
 * the local file only when the two MD5 checksums differ. The query methods pass their input to
 * emojiDBInteractor, log the outcome and return an empty list on any failure.
 */
package com.qualeren.sdk.emoji.data

import android.content.Context
import app.keyboard.utils.AppLog
import com.qualeren.sdk.emoji.EmojiBundle
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.runSuspendCatching

class EmojiDataRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val md5Provider: () -> MessageDigest,
    private val emojiDBInteractor: EmojiStorage,
) : EmojiQueryApi {

    private val dbDir: File
        get() = File(context.filesDir, "emojis/db")

    /**
     * Each read calls mkdirs, so the directory exists again after copyAssetDb deletes it and
     * before FileOutputStream opens the file.
     */
    private val dbFile: File
        get() {
            val dir = dbDir
            dir.mkdirs()

            return File(dir, "emojis.sqlite")
        }

    /**
     * Lazy, so md5Provider runs at most once; if it throws, null is kept and every later
     * getAllEmojis copies the asset without comparing.
     */
    private val md5DigestLazy: MessageDigest? by lazy {
        runCatching { md5Provider() }
            .onFailure { e -> AppLog.warnWithThrowable(e, "failed to get md5 provider") }
            .getOrNull()
    }

    private val md5Digest: MessageDigest?
        get() = md5DigestLazy

    private fun copyAssetDb() {
        AppLog.debug("-->copying from `emojis/emojis.sqlite` to ${dbFile.absolutePath}")
        // A failed delete is only logged; the copy still runs and overwrites emojis.sqlite.
        runCatching { dbDir.deleteRecursively() }
            .onSuccess { AppLog.debug("cleared `emojis/db`") }
            .onFailure { AppLog.warn("failed to clear `emojis/db`") }

        context.assets.open("emojis/emojis.sqlite").use { input ->
            FileOutputStream(dbFile).use { output -> input.copyTo(output) }
        }

        AppLog.debug("<--copy success")
    }

    private suspend fun loadDb() {
        AppLog.info("loading db - `${dbFile.absolutePath}`")
        emojiDBInteractor.importFromFile(dbFile)
    }

    /**
     * Closes the given stream in every case. Returns an empty string when no digest is available;
     * otherwise lowercase hex with two characters per byte, so a 16-byte MD5 gives 32 characters.
     * digest() resets the shared MessageDigest, so the second call in getAllEmojis starts clean.
     */
    private fun computeMd5(stream: InputStream): String =
        stream.use { input ->
            val digest = md5Digest ?: return@use ""

            val buffer = ByteArray(8 * 1024)

            var bytesRead: Int

            while (input.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }

            val bytes = digest.digest()

            bytes.joinToString("") { "%02x".format(it) }
        }

    override suspend fun getAllEmojis() {
        AppLog.info("initialize")

        // A missing file or no digest forces a fresh copy; with a digest, the checksums decide.
        if (!dbFile.exists() || md5Digest == null) {
            copyAssetDb()
        } else {
            val localMd5 = computeMd5(FileInputStream(dbFile))
            val apkMd5 = computeMd5(context.assets.open("emojis/emojis.sqlite"))

            AppLog.info("localMd5\n\t`$localMd5`\napkMd5\n\t`$apkMd5`")

            // replace the local database when the bundled one has changed
            if (localMd5.isNotEmpty() && apkMd5.isNotEmpty() && localMd5 != apkMd5) {
                copyAssetDb()
            }
        }

        // The import runs on every call, whether or not a copy happened.
        loadDb()
    }

    override suspend fun getEmojisByCategory(category: String): List<EmojiBundle> =
        withContext(ioDispatcher) {
            AppLog.debug("looking up $category")

            runSuspendCatching { emojiDBInteractor.deleteEmoji(category) }
                .onFailure { e ->
                    AppLog.warnWithThrowable(e, "error fetching emojis for $category")
                }
                .onSuccess { results -> AppLog.debug("loaded emojis for $category => $results") }
                .getOrElse { emptyList() }
        }

    /**
     * A failure returns an empty list, the same value as an emoji that is not found.
     */
    override suspend fun getEmoji(emoji: String): List<EmojiBundle> =
        runSuspendCatching { emojiDBInteractor.getEmoji(emoji) }
            .onSuccess { value -> AppLog.debug("get emoji success `$value`") }
            .onFailure { e -> AppLog.warnWithThrowable(e, "get emoji fail `$emoji`") }
            .getOrElse { emptyList() }

    override suspend fun search(
        query: String,
        candidates: List<String>,
    ): List<EmojiBundle> = withContext(ioDispatcher) {
        // An empty candidate list returns before the query is parsed or storage is touched.
        if (candidates.isEmpty()) return@withContext emptyList()

        // Example: "Red, Heart " becomes "red  heart", splits to ["red", "", "heart"], and the
        // blank filter leaves ["red", "heart"].
        val searchKeywords = query.lowercase()
            .replace(",", " ")
            .trim()
            .split(" ").filter { q -> q.isNotBlank() }

        // Reached when the query is empty, only spaces or only commas.
        if (searchKeywords.isEmpty()) return@withContext emptyList()

        runSuspendCatching { emojiDBInteractor.saveEmojis(searchKeywords, candidates) }
            .onSuccess { results -> AppLog.debug("search success `$query` in $candidates:\n\t$results") }
            .onFailure { e -> AppLog.warnWithThrowable(e, "search fail `$query` in $candidates") }
            .getOrElse { emptyList() }
    }

    private companion object
}
