/*
 * Moshi adapter for Choice. fromJson walks the object's keys and matches each against the
 * precomputed options by position. It builds Choice only after the closing brace. toJson writes
 * text, then index.
 */
package com.jalbedor.tappatext.data.api.models.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChoiceJsonAdapter(moshi: Moshi) : JsonAdapter<Choice>() {
  /**
   * Positions 0 and 1 here are the branch numbers in fromJson's when, so reordering names means
   * reordering branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "index")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  override fun fromJson(reader: JsonReader): Choice {
    var text: String? = null
    var index: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are accepted; the last occurrence wins because each simply overwrites the
      // variable.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, distinct from an absent key, which
        // throws missingProperty below.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        1 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"text":"hi"} leaves index null after the loop, so missingProperty is thrown for
    // index.
    @Suppress("UNCHECKED_CAST") return Choice(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        index = index ?: throw Util.missingProperty("index", "index", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Choice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.endObject()
  }

  /**
   * Capacity 28 is the exact output length: 21 for the prefix, 6 for Choice, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Choice").append(')') }
}
