/*
 * Converts ConditionContext to and from a JSON object with a single "context" key. The enum value
 * is delegated to an adapter that Moshi supplies for ContextType. Other keys are skipped when
 * reading, and the key is always written.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.qualeren.sdk.internal.framework.triggers.ConditionContext.ContextType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConditionContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionContext>() {
  private val options: JsonReader.Options = JsonReader.Options.of("context")

  /**
   * Moshi's built-in enum adapter matches constant names, so "ANY" reads as ANY; a name that is
   * not a constant fails with a JsonDataException.
   */
  private val contextAdapter: JsonAdapter<ContextType?> =
      moshi.adapter(ContextType::class.java, emptySet(), "context")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConditionContext").append(')') }

  override fun fromJson(reader: JsonReader): ConditionContext {
    var context: ContextType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // When the key appears more than once, the last value wins. When it is absent, context
          // stays null.
          0 -> context = contextAdapter.fromJson(reader)
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    return ConditionContext(
        context = context
        )
  }

  override fun toJson(writer: JsonWriter, value: ConditionContext?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    // As with any nullable field written here, a null context is emitted or dropped according to
    // the writer's serializeNulls setting.
    contextAdapter.toJson(writer, value.context)
    writer.endObject()
  }
}
