/*
 * Moshi adapter for Result. fromJson reads "choices" as a List<Choice> and "usage" as Usage, each
 * through an adapter resolved from moshi. It skips other keys and requires both fields before
 * constructing. toJson writes choices, then usage.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("choices", "usage")
  /**
   * The type is built with Types.newParameterizedType because a class literal cannot carry List's
   * element type; moshi then returns a collection adapter that parses each element with its Choice
   * adapter.
   */
  private val choicesAdapter: JsonAdapter<List<Choice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Choice::class.java), emptySet(),
      "choices")
  private val usageAdapter: JsonAdapter<Usage> = moshi.adapter(Usage::class.java, emptySet(),
      "usage")

  override fun fromJson(reader: JsonReader): Result {
    var choices: List<Choice>? = null
    var usage: Usage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a null value fails here.
        0 -> choices = choicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choices",
            "choices", reader)
        1 -> usage = usageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usage", "usage",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only "usage" finishes the loop with choices null, so
    // missingProperty is thrown for choices after endObject.
    @Suppress("UNCHECKED_CAST") return Result(
        choices = choices ?: throw Util.missingProperty("choices", "choices", reader),
        usage = usage ?: throw Util.missingProperty("usage", "usage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("choices")
    choicesAdapter.toJson(writer, value_.choices)
    writer.name("usage")
    usageAdapter.toJson(writer, value_.usage)
    writer.endObject()
  }

  /**
   * 28 = 21 for the prefix + 6 for Result + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Result").append(')') }
}
