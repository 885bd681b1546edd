/*
 * Converts ConditionLocation to and from a JSON object with a single "location" key. The nested
 * object is delegated to the adapter that Moshi supplies for ConditionLocation.Location. Unknown
 * keys are skipped when reading, and the key is always written.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConditionLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location")

  /**
   * This adapter serves the nested "location" object. When that key is missing, fromJson below
   * leaves location null instead of calling it.
   */
  private val locationAdapter: JsonAdapter<ConditionLocation.Location> =
      moshi.adapter(ConditionLocation.Location::class.java, emptySet(), "location")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ConditionLocation").append(')') }

  override fun fromJson(reader: JsonReader): ConditionLocation {
    var location: ConditionLocation.Location? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> location = locationAdapter.fromJson(reader)
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    return ConditionLocation(
        location = location
        )
  }

  override fun toJson(writer: JsonWriter, value: ConditionLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.endObject()
  }
}
