/*
 * Loads a JSON object of name-to-string-array entries into keywords, using an injected Moshi; any
 * failure is reported and leaves keywords null.
 */
package com.qualeren.sdk.ml.internal.viterbi.model

import com.qualeren.sdk.ml.internal.SdkRegistry
import com.qualeren.sdk.ml.internal.framework.JsonLoader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import javax.inject.Inject

/**
 * Opens Keywords description file and loads it.
 *
 * @param keywordsFile - json file with keywords information.
 */
class KeywordsLoader(keywordsFile: File) {
  /** Keywords from the file */
  var keywords: Map<String, List<String>>? = null
    private set

  @Inject
  lateinit var moshi: Moshi

  init {
    // If appComponent is null, moshi stays uninitialized and reading it throws, which the catch
    // below reports.
    SdkRegistry.appComponent?.injectViterbiModel(this)

    try {
      val adapter =
        moshi.adapter<List<String>>(
          Types.newParameterizedType(MutableList::class.java, String::class.java)
        )
      keywords =
        JsonLoader.readJson(jsonFile = keywordsFile) {
          val result = mutableMapOf<String, List<String>>()
          it.beginObject()
          // A null array becomes an empty list and a repeated name keeps its last value, e.g.
          // {"a":["x"],"b":null} gives a=[x], b=[].
          while (it.hasNext()) result[it.nextName()] = adapter.fromJson(it) ?: listOf()
          it.endObject()
          result
        }
    } catch (error: Throwable) {
      SdkRegistry.reportError("Failed to process: ${keywordsFile.getName()}", error)
    }
  }
}
