/*
 * Moshi adapter for ErrorInfo, a single required message string. fromJson scans the object, keeps
 * only "message" and skips any other key together with its value. It fails if message never
 * appeared, and toJson writes just that field.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): ErrorInfo {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed along with its name, or the next selectName would land on
          // the value instead of a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"message":"x","code":5} yields ErrorInfo("x"), with code skipped.
    @Suppress("UNCHECKED_CAST") return ErrorInfo(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * 31 = 21 for the prefix + 9 for ErrorInfo + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ErrorInfo").append(')') }
}
