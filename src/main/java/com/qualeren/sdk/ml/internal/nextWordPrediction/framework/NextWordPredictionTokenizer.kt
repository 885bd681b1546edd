package com.qualeren.sdk.ml.internal.nextWordPrediction.framework

import android.os.Looper
import com.qualeren.sdk.ml.internal.SdkRegistry
import com.squareup.moshi.JsonReader
import okhttp3.internal.toImmutableList
import okio.buffer
import okio.source
import java.io.File
import timber.log.Timber

class NextWordPredictionTokenizer(file: File) {

    /**
     * Words in ascending token id order. Position p stands for id p + 1, which matches the file
     * only if its ids run 1, 2, 3 and so on without gaps.
     */
    private var tokens = listOf<String>()

    /**
     * Resolved on first use, after init has filled tokens. It is 1 when the vocabulary has no
     * "unktoken".
     */
    private val unknownTokenId: Int by lazy {
        tokenIdOf("unktoken") ?: 1
    }

    init {
        checkNotMainThread()
        // If loading fails, the error is reported and tokens stays empty, so every word maps to
        // the unknown id.
        runCatching {
            // Read the file in a streamed manner
            val tokenMap = mutableMapOf<Int, String>()
            JsonReader.of(file.source().buffer()).use { reader ->
                reader.beginObject()
                // Read from the JsonReader token by token and add to a Map
                while (reader.hasNext()) {
                    val word = reader.nextName()
                    // A non-integer value throws here and aborts the whole load.
                    val tokenId = reader.nextInt()
                    // If an id appears twice, the later word replaces the earlier one.
                    tokenMap[tokenId] = word
                }
            }
            // Sort the Map by its token id, keep the words in that order
            tokens = tokenMap.toSortedMap().map { (_, word) -> word }
            tokenMap.clear()
            Timber.i("${tokens.size} tokens loaded.")
        }.onFailure {
            SdkRegistry.reportError("Failed to process: ${file.name}", it)
        }
    }

    /**
     * Trims and lowercases the text, expands contraction suffixes such as "'s" into separate words
     * and turns every character other than a-z, 0-9 and space into a space.
     */
    private fun String.normalize(): String {
        // Expansion runs before stripping, e.g. "Don't" becomes "do not" and "let's" becomes "let
        // is". Other apostrophes become spaces.
        return trim().lowercase().let { input ->
            CONTRACTIONS.entries.fold(input) { acc, (key, value) ->
                acc.replace(key, " $value")
            }
        }.let { input ->
            // Replace every other character with a space
            input.map {
                // Hyphens, punctuation and non-ASCII letters such as "é" all split words.
                if (it in "abcdefghijklmnopqrstuvwxyz0123456789 ") it else ' '
            }.joinToString("")
        }
    }

    // The token file is read from disk while constructing, so this must not happen on the main thread.
    private fun checkNotMainThread() {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            throw IllegalStateException("Don't initialize NextWordPredictionTokenizer in the main thread.")
        }
    }

    private fun tokenIdOf(word: String): Int? {
        // Linear scan of the whole vocabulary for every word looked up.
        val index = tokens.indexOf(word).takeUnless { it == -1 } ?: return null
        return index + 1
    }

    fun wordAt(index: Int): String? {
        return tokens.getOrNull(index)
    }

    private companion object {
        private const val PREDICTION_INPUT_TOKEN_COUNT = 5

        private val CONTRACTIONS = mapOf(
            "'s" to "is",
            "'m" to "am",
            "'d" to "would",
            "'ll" to "will",
            "n't" to "not",
            "'re" to "are"
        )
    }

    fun tokenize(text: String): IntArray {
        val nonZeroWords = IntArray(PREDICTION_INPUT_TOKEN_COUNT)
        // Normalize the text
        val normalizedInput = text.normalize()
        // Split on whitespace...
        val rawWords = normalizedInput.split(" ")
            // ...trim each word
            .map { it.trim() }
            // ...remove blank
            .filter { it.isNotBlank() }
            // ...take only the last 5 words
            .takeLast(PREDICTION_INPUT_TOKEN_COUNT)
        // Add empty strings at the front to match 5 words exactly
        val words = (rawWords.toMutableList().apply {
            while (size < PREDICTION_INPUT_TOKEN_COUNT) {
                // Padding goes at the front so the most recent word always sits in the last slot.
                add(0, "")
            }
        }).toImmutableList().also { Timber.i("Tokenizing: $it") }
        val tokens: List<Int> = words.map {
            if (it.isEmpty()) {
                0
            } else {
                // A word missing from the vocabulary gets the unknown id, never 0, which is
                // reserved for padding.
                tokenIdOf(it) ?: unknownTokenId
            }
        }
        Timber.i("tokens: $tokens")
        // Copy the token ids into the fixed-size input array
        for (k in nonZeroWords.indices) {
            nonZeroWords[k] = tokens.getOrNull(k) ?: 0
        }
        Timber.i("Words tokenized: ${nonZeroWords.contentToString()}")
        return nonZeroWords
    }
}
