/*
 * Moshi adapter for ConditionRequiredPackages, whose required_packages array is mandatory. Reading
 * skips unknown keys and throws if the key is absent or its value is JSON null, so a decoded
 * object always holds a non-null array. Writing emits the single key.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConditionRequiredPackagesJsonAdapter(moshi: Moshi
) : JsonAdapter<ConditionRequiredPackages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("required_packages")

  private val packagesAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "packages")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionRequiredPackages)"


  override fun fromJson(reader: JsonReader): ConditionRequiredPackages {
    var packages: Array<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Fails at once on an explicit null and names both the property and the JSON key.
        0 -> packages = packagesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("packages", "required_packages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionRequiredPackages(
        packages = packages ?: throw Util.missingProperty("packages", "required_packages", reader))
  }

  override fun toJson(writer: JsonWriter, value: ConditionRequiredPackages?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("required_packages")
    packagesAdapter.toJson(writer, value.packages)
    writer.endObject()
  }
}
