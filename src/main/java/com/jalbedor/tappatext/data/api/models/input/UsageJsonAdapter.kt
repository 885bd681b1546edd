/*
 * Reads and writes Usage as a JSON object with prompt_tokens, completion_tokens and total_tokens,
 * using one Int adapter for all three values. Parsing fills nullable locals in any key order and
 * skips other keys. It builds Usage only once the object closes, and throws if any count is null
 * or missing. Writing emits the three keys in a fixed order.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Usage>() {
  /**
   * selectName returns the index in this list: 0 prompt_tokens, 1 completion_tokens, 2
   * total_tokens. Reordering the names means reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("prompt_tokens",
      "completion_tokens", "total_tokens")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "promptTokens")

  public override fun fromJson(reader: JsonReader): Usage {
    // Nullable locals tell an unread key apart from a read value, so a missing count can be
    // reported after the loop.
    var promptTokens: Int? = null
    var completionTokens: Int? = null
    var totalTokens: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> promptTokens =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promptTokens",
            "prompt_tokens", reader)
        1 -> completionTokens =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completionTokens",
            "completion_tokens", reader)
        2 -> totalTokens =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTokens", "total_tokens",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value: {"total_tokens":1,"total_tokens":5} yields totalTokens
    // 5.
    return Usage(
        promptTokens = promptTokens ?: throw Util.missingProperty("promptTokens", "prompt_tokens",
            reader),
        completionTokens = completionTokens ?: throw
            Util.missingProperty("completionTokens", "completion_tokens", reader),
        totalTokens = totalTokens ?: throw Util.missingProperty("totalTokens", "total_tokens",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Usage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prompt_tokens")
    intAdapter.toJson(writer, value_.promptTokens)
    writer.name("completion_tokens")
    intAdapter.toJson(writer, value_.completionTokens)
    writer.name("total_tokens")
    intAdapter.toJson(writer, value_.totalTokens)
    writer.endObject()
  }

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Usage").append(')') }
}
