/*
 * Moshi adapter that maps ApiDataObjectResponse to and from a JSON object with the string fields
 * key and url and the numeric field created. One string adapter serves both key and url. A boxed
 * Long adapter serves created, so a missing value stays null instead of defaulting to zero.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiDataObjectResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiDataObjectResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("key", "created", "url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "key")

  /**
   * javaObjectType asks for java.lang.Long rather than the primitive long, so the adapter's type
   * can hold null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "created")

  override fun fromJson(reader: JsonReader): ApiDataObjectResponse {
    var key: String? = null
    var created: Long? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
        1 -> created = longAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it fails to match, so skipName comes first.
          // skipValue then discards the whole value, including any nested object or array, so
          // extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiDataObjectResponse(
        key = key,
        created = created,
        url = url,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiDataObjectResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("created")
    longAdapter.toJson(writer, value_.created)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ApiDataObjectResponse").append(')')
  }
}
