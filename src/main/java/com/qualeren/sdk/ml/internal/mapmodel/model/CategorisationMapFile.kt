/*
 * Parses a categorisation map JSON file into a nested map when it is constructed. The outer object
 * is read key by key into a LinkedHashMap, which keeps file order. An injected Moshi adapter
 * decodes each inner object. Any failure is reported to SdkRegistry and leaves categorisationMap
 * null.
 */
package com.qualeren.sdk.ml.internal.mapmodel.model

import com.qualeren.sdk.ml.internal.framework.JsonLoader
import com.qualeren.sdk.ml.internal.SdkRegistry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import javax.inject.Inject

internal class CategorisationMapFile(categorisationMapFile: File) {

    @Inject lateinit var moshi: Moshi

    var categorisationMap: Map<String, Map<String, Double>>? = null
        private set

    init {
        // If appComponent is null, moshi stays uninitialised and reading it throws; the catch
        // below reports that error.
        SdkRegistry.appComponent?.injectMapModel(this)

        try {
            val adapter: JsonAdapter<Map<String, Double>> = moshi.adapter(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Double::class.javaObjectType
                )
            )

            categorisationMap = JsonLoader.readJson(categorisationMapFile) { reader ->
                val map = LinkedHashMap<String, Map<String, Double>>()

                with(reader) {
                    beginObject()
                    while (hasNext()) {
                        val key = nextName()
                        // A JSON null value becomes an empty map, so "misc": null gives misc ->
                        // {}.
                        val value = adapter.fromJson(reader) ?: emptyMap()
                        map[key] = value
                    }
                    endObject()
                }

                map
            }
        } catch (e: Throwable) {
            SdkRegistry.reportError("Couldn't process: ${categorisationMapFile.name}", e)
        }
    }
}
