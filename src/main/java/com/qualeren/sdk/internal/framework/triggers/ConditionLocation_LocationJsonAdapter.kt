/*
 * Converts ConditionLocation.Location to and from JSON. Reading collects the "lat", "long",
 * "radius" and "name" keys in any order and skips all others. It then builds the object from the
 * first three and sets name afterwards, because name is not a constructor parameter. Writing
 * always emits all four keys.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConditionLocation_LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionLocation.Location>() {
  /**
   * The index that selectName returns follows this order (0 lat, 1 long, 2 radius, 3 name), and
   * the when branches below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "long", "radius", "name")

  /**
   * One adapter for the boxed Double serves both lat and long, so a JSON null reads as a null
   * field.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "radius")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ConditionLocation.Location").append(')') }

  override fun fromJson(reader: JsonReader): ConditionLocation.Location {
    var lat: Double? = null
    var longitude: Double? = null
    var radius: Int? = null
    var name: String? = null
    // Records whether "name" was present, so that name is assigned only when the key appeared,
    // even if its value was null.
    var nameSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> lat = doubleAdapter.fromJson(reader)
          1 -> longitude = doubleAdapter.fromJson(reader)
          2 -> radius = integerAdapter.fromJson(reader)
          3 -> {
              name = stringAdapter.fromJson(reader)
              nameSet = true
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
      }
    }
    reader.endObject()
    // For {"lat":1.5,"long":2.0,"radius":100} this yields Location(1.5, 2.0, 100) with name left
    // at its default of null.
    return ConditionLocation.Location(
        lat = lat,
        long = longitude,
        radius = radius
        ).apply {
      if (nameSet) {
        this.name = name
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: ConditionLocation.Location?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("long")
    doubleAdapter.toJson(writer, value.long)
    writer.name("radius")
    integerAdapter.toJson(writer, value.radius)
    // name is written alongside the constructor fields, so a write followed by a read keeps it,
    // even though equals ignores it.
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
