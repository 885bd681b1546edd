/*
 * Converts ConditionAnd to and from a JSON object with a single "and" key. The TriggerCondition
 * array is delegated to an adapter obtained from the given Moshi instance. Reading ignores every
 * other key and keeps the last "and" value seen. Writing always emits the key.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ConditionAndJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionAnd>() {
  private val options: JsonReader.Options = JsonReader.Options.of("and")

  private val conditionsAdapter: JsonAdapter<Array<TriggerCondition>?> =
      moshi.adapter(Types.arrayOf(TriggerCondition::class.java), emptySet(), "conditions")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ConditionAnd").append(')') }

  override fun fromJson(reader: JsonReader): ConditionAnd {
    var conditions: Array<TriggerCondition>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "and" and -1 for any other name. An object that has no "and" key
      // produces a ConditionAnd with null conditions.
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
    return ConditionAnd(
        conditions = conditions
        )
  }

  override fun toJson(writer: JsonWriter, value: ConditionAnd?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("and")
    // The name is written even when conditions is null; whether the null then appears in the
    // output depends on the writer's serializeNulls setting.
    conditionsAdapter.toJson(writer, value.conditions)
    writer.endObject()
  }
}
