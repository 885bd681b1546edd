/*
 * Converts a JSON object to and from an ApiImplementationConfig that keeps its members in two
 * maps: one for members whose value is a JSON array, and one for everything else. Reading sorts
 * each member by the kind of its value as it comes off the reader. Writing emits the plain
 * properties first and the arrays after them, all inside one object.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class ApiImplementationConfigAdapter : JsonAdapter<ApiClientConfig.ApiImplementationConfig>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): ApiClientConfig.ApiImplementationConfig {
        // Holds non-array members, including nested objects, which readJsonValue returns as maps.
        val properties = mutableMapOf<String, Any?>()
        val lists = mutableMapOf<String, List<Any?>>()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val name: String = jsonReader.nextName()
            // Only an array at the top level of a member goes to lists. Arrays nested inside its
            // elements stay ordinary values within that list.
            val value: Any? = when (jsonReader.peek()) {
                JsonReader.Token.BEGIN_ARRAY -> mutableListOf<Any?>().also {
                    jsonReader.beginArray()
                    while (jsonReader.hasNext()) {
                        it.add(jsonReader.readJsonValue())
                    }
                    jsonReader.endArray()
                }
                else -> jsonReader.readJsonValue()
            }
            // If a name appears again, the later value replaces the earlier one in the same map.
            when (value) {
                is List<*> -> lists[name] = value
                else -> properties[name] = value
            }
        }
        jsonReader.endObject()
        return ApiClientConfig.ApiImplementationConfig(properties, lists)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, config: ApiClientConfig.ApiImplementationConfig?) {
        // Null, maps and lists are written as JSON. Other values besides strings, numbers and
        // booleans are written as their toString() text, so they read back as strings.
        fun writeValue(value: Any?) {
            when (value) {
                null -> writer.nullValue()
                is Map<*, *> -> {
                    writer.beginObject()
                    value.forEach { (k, v) -> writer.name(k.toString()); writeValue(v) }
                    writer.endObject()
                }
                is List<*> -> {
                    writer.beginArray()
                    value.forEach { writeValue(it) }
                    writer.endArray()
                }
                is String -> writer.value(value)
                is Number -> writer.value(value)
                is Boolean -> writer.value(value)
                else -> writer.value(value.toString())
            }
        }

        // A null config still produces an empty object, {}.
        writer.beginObject()
        (config?.properties)?.forEach { (key, value) ->
            writer.name(key)
            writeValue(value)
        }
        (config?.lists)?.forEach { (key, value) ->
            writer.name(key)
            // Each array member is rebuilt element by element with writeValue, so a map or list
            // nested inside it is written as JSON too.
            writer.beginArray()
            value.forEach { writeValue(it) }
            writer.endArray()
        }
        writer.endObject()
    }
}
