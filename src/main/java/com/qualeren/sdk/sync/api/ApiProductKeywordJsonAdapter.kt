/*
 * Moshi adapter for ApiProductKeyword that maps a JSON object with the string keys uid,
 * product_uid, keyword and diffOperation. The JSON name product_uid is read into productUid, and
 * every field goes through one shared string adapter. No field is required at this stage: missing
 * values are only rejected when toEntity is called.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiProductKeywordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiProductKeyword>() {

  /**
   * Position defines the index that selectName returns: uid 0, product_uid 1, keyword 2,
   * diffOperation 3. Each when branch below must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "product_uid", "keyword", "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "uid")

  override fun fromJson(reader: JsonReader): ApiProductKeyword {
    var uid: String? = null
    var productUid: String? = null
    var keyword: String? = null
    var diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> productUid = stringAdapter.fromJson(reader)
        2 -> keyword = stringAdapter.fromJson(reader)
        3 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so a list of keywords can be read one object after
    // another.
    reader.endObject()
    return ApiProductKeyword(
        uid = uid,
        productUid = productUid,
        keyword = keyword,
        diffOperation = diffOperation,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiProductKeyword?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("product_uid")
    stringAdapter.toJson(writer, value_.productUid)
    writer.name("keyword")
    stringAdapter.toJson(writer, value_.keyword)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 17 for the
   * class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ApiProductKeyword").append(')')
  }
}
