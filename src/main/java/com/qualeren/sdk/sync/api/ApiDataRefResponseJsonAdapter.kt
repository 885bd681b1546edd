/*
 * Moshi adapter for ApiDataRefResponse that reads and writes a JSON object with the string fields
 * previous and key and the numeric fields updated and created. A single string adapter and a
 * single boxed Long adapter are shared across the matching fields. Unknown keys are skipped and
 * absent keys leave null, so callers must check the fields themselves.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiDataRefResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiDataRefResponse>() {

  /**
   * Indices follow this order: previous 0, key 1, updated 2, created 3. The when branches in
   * fromJson depend on it, so a new key must be appended here and given a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("previous", "key", "updated", "created")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "previous")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "updated")

  override fun fromJson(reader: JsonReader): ApiDataRefResponse {
    var previous: String? = null
    var key: String? = null
    var updated: Long? = null
    var created: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> previous = stringAdapter.fromJson(reader)
        1 -> key = stringAdapter.fromJson(reader)
        2 -> updated = longAdapter.fromJson(reader)
        3 -> created = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace and leaves the reader just after this object, which
    // matters when the object is one element of a list.
    reader.endObject()
    return ApiDataRefResponse(
        previous = previous,
        key = key,
        updated = updated,
        created = created,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiDataRefResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("previous")
    stringAdapter.toJson(writer, value_.previous)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("updated")
    longAdapter.toJson(writer, value_.updated)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ApiDataRefResponse").append(')')
  }
}
