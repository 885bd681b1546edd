/*
 * Moshi adapter that reads and writes ApiBrandKeyword as a JSON object with the keys uid,
 * brand_uid, keyword and diffOperation, all strings handled by one shared string adapter. Reading
 * does no validation: an absent key leaves its property null, and missing values are only rejected
 * later, when ApiBrandKeyword.toEntity runs.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiBrandKeywordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiBrandKeyword>() {

  /**
   * Order matters here: selectName returns the position in this list, so uid is 0, brand_uid 1,
   * keyword 2 and diffOperation 3, which the branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "brand_uid", "keyword", "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "uid")

  override fun fromJson(reader: JsonReader): ApiBrandKeyword {
    var uid: String? = null
    var brandUid: String? = null
    var keyword: String? = null
    var diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> brandUid = stringAdapter.fromJson(reader)
        2 -> keyword = stringAdapter.fromJson(reader)
        3 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiBrandKeyword(
        uid = uid,
        brandUid = brandUid,
        keyword = keyword,
        diffOperation = diffOperation,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiBrandKeyword?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("brand_uid")
    stringAdapter.toJson(writer, value_.brandUid)
    writer.name("keyword")
    stringAdapter.toJson(writer, value_.keyword)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for the
   * class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ApiBrandKeyword").append(')')
  }
}
