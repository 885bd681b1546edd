/*
 * Reads and writes the triggers diff body, a JSON object holding a "delete" array of strings and
 * an "insert" array of ApiTrigger. Each array is handed to an adapter fetched once from the Moshi
 * instance given to the constructor. fromJson accepts the keys in any order, keeps the last value
 * of a repeated key, and leaves a missing array null. toJson always emits both keys in the same
 * fixed order.
 */
package com.qualeren.sdk.internal.framework.api.response

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("deprecation", "unused")
internal class ApiTriggersDiffResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTriggersDiffResponse>() {

  /**
   * The position of each name is the number that selectName returns and the when branches in
   * fromJson match: 0 for "delete" and 1 for "insert".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delete", "insert")

  private val stringArrayAdapter: JsonAdapter<Array<String>> = moshi.adapter(
        Types.arrayOf(String::class.java), emptySet(), "deletes"
    )

  private val triggerArrayAdapter: JsonAdapter<Array<ApiTrigger>> = moshi.adapter(
        Types.arrayOf(ApiTrigger::class.java), emptySet(), "inserts"
    )

  override fun fromJson(reader: JsonReader): ApiTriggersDiffResponse {
    var deletes: Array<String>? = null
    var inserts: Array<ApiTrigger>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deletes = stringArrayAdapter.fromJson(reader)
        1 -> inserts = triggerArrayAdapter.fromJson(reader)
        -1 -> {
          // Both the unknown name and its whole value, nested or not, are consumed, so the loop
          // resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTriggersDiffResponse(
        deletes = deletes, inserts = inserts)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ApiTriggersDiffResponse?) {
    if (value == null) throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("delete")
    stringArrayAdapter.toJson(writer, value.deletes)
    writer.name("insert")
    triggerArrayAdapter.toJson(writer, value.inserts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiTriggersDiffResponse)"
}
