/*
 * Turns text into a fixed-length sequence of word ids for the model, using a word-to-id vocabulary
 * read from a JSON object. If a key appears twice, the last id wins.
 */
package com.qualeren.sdk.ml.internal.tfmodel.model

import com.qualeren.sdk.ml.internal.SdkRegistry
import com.qualeren.sdk.ml.internal.framework.JsonLoader
import logging.Logger
import java.io.File
import java.util.Locale

internal class Tokenizer(topicsFile: File) {

    companion object {
        private const val OOV_TOKEN_ID = 1
        private const val TOKEN_SEQUENCE_LENGTH = 5
    }

    private var vocabulary: Map<String, Int>?

    init {
        vocabulary = try {
            // Parse our JSON into a vocabulary map.
            JsonLoader.readJson(topicsFile) { reader ->
                val vocabulary = mutableMapOf<String, Int>()
                reader.beginObject()
                while (reader.hasNext()) {
                    val word = reader.nextName()
                    val id = reader.nextInt()
                    vocabulary[word] = id
                }
                vocabulary
            }
        } catch (throwable: Throwable) {
            SdkRegistry.reportError("Failed to process: ${topicsFile.name}", throwable)
            null
        }
    }

    fun tokenize(text: String): IntArray {
        // Prepare the token array
        val tokens = IntArray(TOKEN_SEQUENCE_LENGTH)

        vocabulary?.let { vocabulary ->
            val listOfWords = text.trim().split(" ", limit = TOKEN_SEQUENCE_LENGTH)

            listOfWords.forEachIndexed { index, s ->
                tokens[index] = vocabulary[s.trim().lowercase(Locale.ROOT)] ?: OOV_TOKEN_ID
            }
            Logger.debug("Words tokenized: $listOfWords")
        }
        return tokens
    }
}
