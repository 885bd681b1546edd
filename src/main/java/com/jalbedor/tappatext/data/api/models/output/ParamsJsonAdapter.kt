/*
 * Maps Params to and from a JSON object with one required key, translate_to_lang;
 * JalbedorTextPromptBodyJsonAdapter reaches it through its params adapter. Reading skips any other
 * key, and it throws if the value is null or the key never appears. Writing always emits that
 * single key.
 */
package com.jalbedor.tappatext.data.api.models.output

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Params>() {
  private val options: JsonReader.Options = JsonReader.Options.of("translate_to_lang")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "translateToLang")

  public override fun fromJson(reader: JsonReader): Params {
    var translateToLang: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, whereas an absent key is reported only after endObject,
        // when Params is built below.
        0 -> translateToLang =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translateToLang",
            "translate_to_lang", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If translate_to_lang appears twice, the later value wins.
    return Params(
        translateToLang = translateToLang ?: throw Util.missingProperty("translateToLang",
            "translate_to_lang", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Params?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("translate_to_lang")
    stringAdapter.toJson(writer, value_.translateToLang)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Params").append(')') }
}
