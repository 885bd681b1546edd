/*
 * Moshi adapter that turns an object with an or key into a ConditionOr and back. The conditions
 * array is decoded by the adapter that the Moshi instance resolves for TriggerCondition arrays, so
 * nested trees are parsed through that registration.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConditionOrJsonAdapter(moshi: Moshi
) : JsonAdapter<ConditionOr>() {
  private val options: JsonReader.Options = JsonReader.Options.of("or")

  /**
   * Types.arrayOf builds the array type, so Moshi looks up an element adapter for
   * TriggerCondition.
   */
  private val conditionsAdapter: JsonAdapter<Array<TriggerCondition>?> =
      moshi.adapter(Types.arrayOf(TriggerCondition::class.java), emptySet(), "conditions")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionOr)"


  override fun fromJson(reader: JsonReader): ConditionOr {
    var conditions: Array<TriggerCondition>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> conditions = conditionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or key yields null conditions, which OrConditionEvaluator treats as no match.
    return ConditionOr(
        conditions = conditions)
  }

  override fun toJson(writer: JsonWriter, value: ConditionOr?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("or")
    conditionsAdapter.toJson(writer, value.conditions)
    writer.endObject()
  }
}
