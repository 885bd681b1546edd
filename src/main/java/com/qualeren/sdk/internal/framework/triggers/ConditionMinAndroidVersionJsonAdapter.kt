/*
 * Moshi adapter that reads and writes a ConditionMinAndroidVersion as a JSON object with the
 * single key min_android_version. Reading skips unknown keys, and a missing or null key leaves
 * minAndroidVersion null, which the version evaluator treats as 0.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ConditionMinAndroidVersionJsonAdapter(moshi: Moshi
) : JsonAdapter<ConditionMinAndroidVersion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min_android_version")

  /**
   * Uses the boxed Integer type, so JSON null becomes a null Int instead of causing an error.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "minAndroidVersion")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionMinAndroidVersion)"


  override fun fromJson(reader: JsonReader): ConditionMinAndroidVersion {
    var minAndroidVersion: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, each read overwrites the last, so the final occurrence wins.
        0 -> minAndroidVersion = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionMinAndroidVersion(
        minAndroidVersion = minAndroidVersion)
  }

  override fun toJson(writer: JsonWriter, value: ConditionMinAndroidVersion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min_android_version")
    integerAdapter.toJson(writer, value.minAndroidVersion)
    writer.endObject()
  }
}
