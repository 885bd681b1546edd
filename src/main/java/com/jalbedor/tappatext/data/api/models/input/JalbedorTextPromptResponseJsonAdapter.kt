/*
 * Converts a JSON object with a single "result" key to and from JalbedorTextPromptResponse,
 * passing the nested value to the Result adapter taken from the given Moshi. Reading ignores other
 * keys and fails if "result" is null or absent. Writing always emits that one key.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JalbedorTextPromptResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JalbedorTextPromptResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val resultAdapter: JsonAdapter<Result> = moshi.adapter(Result::class.java, emptySet(),
      "result")

  public override fun fromJson(reader: JsonReader): JalbedorTextPromptResponse {
    var result: Result? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "result" throws here because the property is non-null; an absent key is
        // caught after the loop instead.
        0 -> result =
            resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JalbedorTextPromptResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: JalbedorTextPromptResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("JalbedorTextPromptResponse").append(')') }
}
