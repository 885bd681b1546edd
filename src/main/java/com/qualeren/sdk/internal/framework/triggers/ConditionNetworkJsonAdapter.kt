/*
 * Moshi adapter that maps ConditionNetwork to and from a JSON object whose only known key is
 * network_connection. Reading collects that value, skips other keys and then builds the object;
 * writing always emits the key, even when its value is null.
 */
package com.qualeren.sdk.internal.framework.triggers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConditionNetworkJsonAdapter(moshi: Moshi
) : JsonAdapter<ConditionNetwork>() {
  private val options: JsonReader.Options = JsonReader.Options.of("network_connection")

  /**
   * Nullable String adapter, so a JSON null and an absent key both give a null networkConnection.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "networkConnection")

  override fun toString(): String = "GeneratedJsonAdapter(ConditionNetwork)"


  override fun fromJson(reader: JsonReader): ConditionNetwork {
    var networkConnection: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for network_connection and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> networkConnection = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConditionNetwork(
        networkConnection = networkConnection)
  }

  override fun toJson(writer: JsonWriter, value: ConditionNetwork?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("network_connection")
    stringAdapter.toJson(writer, value.networkConnection)
    writer.endObject()
  }
}
