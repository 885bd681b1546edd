/*
 * Converts ApiVibe to and from JSON, matching the eleven keys in options by index and skipping any
 * others. Value adapters are fetched once from Moshi at construction: one string adapter serves
 * all five string fields, and one string-array adapter serves both keywords and categories.
 * Because featured has a default, fromJson records whether its key appeared. If it did, fromJson
 * calls the primary constructor; otherwise it uses Kotlin's default-arguments constructor, which
 * it looks up by reflection and caches. toJson writes all eleven keys in declaration order.
 */
package com.qualeren.sdk.internal.framework.api.response

import java.io.IOException
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("deprecation", "unused")
class ApiVibeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVibe>() {

  /**
   * Each name's position is the branch number that fromJson matches, so adding or reordering a
   * name means renumbering those branches to keep them aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "type", "created_at",
      "name", "thumbnail", "rank", "creatives", "keywords", "featured", "categories",
      "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "uid")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long>(Long::class.javaObjectType,
      emptySet(), "createdAt")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
      emptySet(), "rank")

  private val creativesAdapter: JsonAdapter<List<ApiVibe.Creative>?> =
      moshi.adapter<List<ApiVibe.Creative>>(
          Types.newParameterizedType(List::class.java, ApiVibe.Creative::class.java),
      emptySet(), "creatives")

  private val stringArrayAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter<Array<String>>(Types.arrayOf(String::class.java), emptySet(), "keywords")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "featured")

  /**
   * Filled by the first fromJson call that lacks "featured" and reused afterwards. Concurrent
   * first calls may each look it up, and each stores an equivalent constructor.
   */
  @Volatile
  private var constructorCache: Constructor<ApiVibe>? = null

  override fun fromJson(reader: JsonReader): ApiVibe {
    var uid: String? = null
    var type: String? = null
    var createdAt: Long? = null
    var name: String? = null
    var thumbnail: String? = null
    var rank: Int? = null
    var creatives: List<ApiVibe.Creative>? = null
    var keywords: Array<String>? = null
    var featured: Boolean? = null
    var categories: Array<String>? = null
    var diffOperation: String? = null
    // Bit i stands for constructor parameter i, and a set bit asks for that parameter's default.
    // All bits start set, and only bit 8 (0x100), which belongs to featured, is ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> createdAt = longAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> thumbnail = stringAdapter.fromJson(reader)
        5 -> rank = integerAdapter.fromJson(reader)
        6 -> creatives = creativesAdapter.fromJson(reader)
        7 -> keywords = stringArrayAdapter.fromJson(reader)
        8 -> {
          // An explicit JSON null still clears the bit, so featured ends up null rather than
          // taking the false default.
          featured = booleanAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }

        9 -> categories = stringArrayAdapter.fromJson(reader)
        10 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "featured" was present, so no default is needed and the primary constructor is used.
    if (mask == -257) {
      return ApiVibe(
          uid = uid, type = type, createdAt = createdAt, name = name,
          thumbnail = thumbnail, rank = rank, creatives = creatives, keywords = keywords,
          featured = featured, categories = categories, diffOperation = diffOperation)
    } else {
      var localConstructor: Constructor<ApiVibe>? = this.constructorCache
      if (localConstructor == null) {
        // The types must follow ApiVibe's constructor parameters in order, with boxed primitives,
        // and then add the Int mask and the DefaultConstructorMarker. Changing ApiVibe's fields
        // means updating this list, options and the mask bits together.
        localConstructor =
            ApiVibe::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Long::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, List::class.java, Array<String>::class.java,
                Boolean::class.javaObjectType, Array<String>::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        this.constructorCache = localConstructor
      }
      // With mask -1, featured takes its default false whatever is passed. Fields without defaults
      // take the values read, which are null when their keys were absent.
      val result = localConstructor.newInstance(uid, type, createdAt, name, thumbnail, rank,
          creatives, keywords, featured, categories, diffOperation, mask, null)
      return result
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ApiVibe?) {
    if (value == null) throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Whether a null field actually appears in the output depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("created_at")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value.thumbnail)
    writer.name("rank")
    integerAdapter.toJson(writer, value.rank)
    writer.name("creatives")
    creativesAdapter.toJson(writer, value.creatives)
    writer.name("keywords")
    stringArrayAdapter.toJson(writer, value.keywords)
    writer.name("featured")
    booleanAdapter.toJson(writer, value.featured)
    writer.name("categories")
    stringArrayAdapter.toJson(writer, value.categories)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value.diffOperation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiVibe)"
}
