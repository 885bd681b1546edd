/*
 * Reads and writes a single search result, mapping id, title, media_formats and created onto
 * ApiTenorResponseMedia. Each field is optional: a missing key and an explicit null both leave the
 * field null, and neither raises an exception, so incomplete results reach toVibe, which filters
 * them. Unknown names are skipped together with their values.
 */
package com.qualeren.sdk.gifs.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiTenorSearchResponse_ApiTenorResponseMediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTenorSearchResponse.ApiTenorResponseMedia>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "media_formats", "created")

  /**
   * Shared by id and title, the two string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * media_formats is an object keyed by format name; each value goes through the Moshi adapter for
   * MediaFormat, and toVibe later looks up the gif and nanogif keys.
   */
  private val mediaFormatsAdapter: JsonAdapter<Map<String, ApiTenorSearchResponse.ApiTenorResponseMedia.MediaFormat>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ApiTenorSearchResponse.ApiTenorResponseMedia.MediaFormat::class.java),
          emptySet(), "mediaFormats")

  /**
   * The boxed Float type lets created hold null, so a missing or null created stays null instead
   * of needing a primitive default.
   */
  private val createdAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "created")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "ApiTenorSearchResponse.ApiTenorResponseMedia" +
      ")"

  override fun fromJson(reader: JsonReader): ApiTenorSearchResponse.ApiTenorResponseMedia {
    var id: String? = null
    var title: String? = null
    var mediaFormats: Map<String, ApiTenorSearchResponse.ApiTenorResponseMedia.MediaFormat>? = null
    var created: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> mediaFormats = mediaFormatsAdapter.fromJson(reader)
        3 -> created = createdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTenorSearchResponse.ApiTenorResponseMedia(
        id = id,
        title = title,
        mediaFormats = mediaFormats,
        created = created
    )
  }

  override
      /**
       * Writes the four names in fixed order and hands even null field values to the field
       * adapters.
       */
      fun toJson(writer: JsonWriter, value_: ApiTenorSearchResponse.ApiTenorResponseMedia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("media_formats")
    mediaFormatsAdapter.toJson(writer, value_.mediaFormats)
    writer.name("created")
    createdAdapter.toJson(writer, value_.created)
    writer.endObject()
  }
}
