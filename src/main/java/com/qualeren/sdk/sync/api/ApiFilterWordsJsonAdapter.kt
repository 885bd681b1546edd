/*
 * Moshi adapter for ApiFilterWords: a JSON object with the string fields uid and diffOperation and
 * a words array read into Array<String>. The array adapter is requested through Types.arrayOf,
 * which builds a generic array type, so Moshi yields a typed String array rather than a list. An
 * absent words key leaves null, which is different from an empty array.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiFilterWordsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiFilterWords>() {

  private val options: JsonReader.Options = JsonReader.Options.of("uid", "words", "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "uid")

  private val stringArrayAdapter: JsonAdapter<Array<String>?> = moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java), emptySet(),
      "words")

  override fun fromJson(reader: JsonReader): ApiFilterWords {
    var uid: String? = null
    var words: Array<String>? = null
    var diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        // Reads the whole JSON array in one call and leaves the reader after its closing bracket,
        // ready for the next name.
        1 -> words = stringArrayAdapter.fromJson(reader)
        2 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiFilterWords(
        uid = uid,
        words = words,
        diffOperation = diffOperation,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiFilterWords?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("words")
    stringArrayAdapter.toJson(writer, value_.words)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 14 for the
   * class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ApiFilterWords").append(')')
  }
}
