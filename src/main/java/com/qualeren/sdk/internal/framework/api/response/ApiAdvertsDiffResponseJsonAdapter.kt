/*
 * Moshi adapter for ApiAdvertsDiffResponse that reads and writes the delete and insert arrays.
 * Both are optional: a missing key or a JSON null leaves that array null, and an empty JSON array
 * gives an empty array.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiAdvertsDiffResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiAdvertsDiffResponse>() {
  private val options: Options =
      Options.of("delete", "insert")

  @OptIn(ExperimentalStdlibApi::class)
  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "deletes")

  /**
   * Types.arrayOf builds the Array<ApiAdvert> type. Moshi reads each element with the adapter it
   * resolves for ApiAdvert, so the per-advert keys are handled there, not here.
   */
  @OptIn(ExperimentalStdlibApi::class)
  private val arrayOfApiAdvertAdapter: JsonAdapter<Array<ApiAdvert>> =
      moshi.adapter(Types.arrayOf(ApiAdvert::class.java), emptySet(), "inserts")

  override fun fromJson(reader: JsonReader): ApiAdvertsDiffResponse {
    reader.beginObject()
    var deletes: Array<String>? = null
    var inserts: Array<ApiAdvert>? = null
    // As in the other adapters, the last occurrence of a repeated key wins and unknown keys are
    // skipped.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deletes = arrayOfStringAdapter.fromJson(reader)
        1 -> inserts = arrayOfApiAdvertAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiAdvertsDiffResponse(
        deletes = deletes,
        inserts = inserts
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiAdvertsDiffResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delete")
    arrayOfStringAdapter.toJson(writer, value_.deletes)
    writer.name("insert")
    arrayOfApiAdvertAdapter.toJson(writer, value_.inserts)
    writer.endObject()
  }

  /**
   * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "ApiAdvertsDiffResponse" + 1 for ')'.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiAdvertsDiffResponse").append(')') }
}
