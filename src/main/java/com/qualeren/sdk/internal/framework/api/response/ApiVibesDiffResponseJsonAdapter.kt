/*
 * Reads and writes ApiVibesDiffResponse as an object with a "delete" string array and an "insert"
 * ApiVibe array. Each array uses an adapter fetched from Moshi, and the elements are decoded by
 * whatever adapter Moshi returns for ApiVibe. Keys may arrive in any order, a repeated key keeps
 * its last value, unknown keys are skipped, and a missing array stays null.
 */
package com.qualeren.sdk.internal.framework.api.response

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("deprecation", "unused")
class ApiVibesDiffResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVibesDiffResponse>() {

  /**
   * Branch 0 in fromJson is "delete" and branch 1 is "insert", so this order and those branches
   * must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delete", "insert")

  private val stringArrayAdapter: JsonAdapter<Array<String>> = moshi.adapter(
        Types.arrayOf(String::class.java), emptySet(), "deletes"
    )

  private val vibeArrayAdapter: JsonAdapter<Array<ApiVibe>> = moshi.adapter(
        Types.arrayOf(ApiVibe::class.java), emptySet(), "inserts"
    )

  override fun fromJson(reader: JsonReader): ApiVibesDiffResponse {
    var deletes: Array<String>? = null
    var inserts: Array<ApiVibe>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deletes = stringArrayAdapter.fromJson(reader)
        1 -> inserts = vibeArrayAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiVibesDiffResponse(
        deletes = deletes, inserts = inserts)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ApiVibesDiffResponse?) {
    if (value == null) throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("delete")
    // Both keys are written on every call. A null array appears only if the writer's
    // serializeNulls setting allows it.
    stringArrayAdapter.toJson(writer, value.deletes)
    writer.name("insert")
    vibeArrayAdapter.toJson(writer, value.inserts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiVibesDiffResponse)"
}
