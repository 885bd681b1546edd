/*
 * Moshi adapter for Error, whose single required "error" field is a nested ErrorInfo object.
 * Reading and writing that object are delegated to whatever adapter moshi supplies for ErrorInfo.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")
  /**
   * Resolved once at construction and reused for every read and write.
   */
  private val errorInfoAdapter: JsonAdapter<ErrorInfo> = moshi.adapter(ErrorInfo::class.java,
      emptySet(), "error")

  override fun fromJson(reader: JsonReader): Error {
    var error: ErrorInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Exceptions from the nested adapter, such as a missing message, are not caught here and
        // propagate to the caller.
        0 -> error = errorInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
            "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves error null and throws missingProperty; {"error":null} throws
    // unexpectedNull inside the loop instead.
    @Suppress("UNCHECKED_CAST") return Error(
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorInfoAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  /**
   * 27 = 21 for the prefix + 5 for Error + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }
}
