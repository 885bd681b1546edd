/*
 * Converts ApiVibe.Creative to and from JSON using the keys url, type, width and height, and skips
 * unknown keys. fromJson records in a bitmask which of the two defaulted integers arrived. When
 * both arrived, it calls the primary constructor. Otherwise it calls the cached, reflectively
 * found default-arguments constructor, which fills each missing width or height with 0.
 */
package com.qualeren.sdk.internal.framework.api.response

import java.io.IOException
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("deprecation", "unused")
class ApiVibe_CreativeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVibe.Creative>() {

  private val options: JsonReader.Options = JsonReader.Options.of("url", "type", "width",
      "height")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
      emptySet(), "width")

  @Volatile
  private var constructorCache: Constructor<ApiVibe.Creative>? = null

  override fun fromJson(reader: JsonReader): ApiVibe.Creative {
    var url: String? = null
    var type: String? = null
    var width: Int? = null
    var height: Int? = null
    // Bit 2 (0x4) tracks width and bit 3 (0x8) tracks height; a bit that stays set means the
    // default 0 is used.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> {
          // An explicit JSON null still clears the bit, giving a null width rather than 0.
          width = integerAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }

        3 -> {
          height = integerAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted fields were present, so the primary constructor is used.
    if (mask == -13) {
      return ApiVibe.Creative(
          url = url, type = type,
          width = width, height = height)
    } else {
      var localConstructor: Constructor<ApiVibe.Creative>? = this.constructorCache
      if (localConstructor == null) {
        // Parameters are url, type, width and height, then the Int mask and the
        // DefaultConstructorMarker, following Creative's constructor order.
        localConstructor = ApiVibe.Creative::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorCache = localConstructor
      }
      val result = localConstructor.newInstance(url, type, width, height, mask, null)
      return result
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ApiVibe.Creative?) {
    if (value == null) throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("width")
    integerAdapter.toJson(writer, value.width)
    writer.name("height")
    integerAdapter.toJson(writer, value.height)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiVibe.Creative)"
}
