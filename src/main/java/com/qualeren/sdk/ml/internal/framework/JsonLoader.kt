/*
 * Reads a JSON file through a parser supplied by the caller and closes the reader afterwards. Any
 * failure, including a parse error, is reported to SdkRegistry and yields an empty map.
 */
package com.qualeren.sdk.ml.internal.framework

import com.qualeren.sdk.ml.internal.SdkRegistry
import com.squareup.moshi.JsonReader
import okio.buffer
import okio.source
import java.io.File

internal object JsonLoader {
    @JvmStatic
    fun <K, V> readJson(
        jsonFile: File,
        parser: (JsonReader) -> Map<K, V>
    ): Map<K, V> {
        return try {
            JsonReader.of(jsonFile.source().buffer())
                .use {
                    parser(it)
                }
        } catch (error: Throwable) {
            SdkRegistry.reportError("Failed to load $jsonFile", error)
            emptyMap()
        }
    }
}
