/*
 * Converts one entry of media_formats, which holds a url string and an integer array dims, to and
 * from MediaFormat. Both fields are optional: absence or null leaves them null. Checking them is
 * left to toCreative, which returns no creative when either one is missing.
 */
package com.qualeren.sdk.gifs.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiTenorSearchResponse_ApiTenorResponseMedia_MediaFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTenorSearchResponse.ApiTenorResponseMedia.MediaFormat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "dims")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Elements use the boxed Integer type so the array reads as Array<Int>. dims arrives as a JSON
   * array such as [498, 280], which toCreative reads as width then height.
   */
  private val dimsAdapter: JsonAdapter<Array<Int>?> =
      moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "dims")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "ApiTenorSearchResponse.ApiTenorResponseMedia.MediaFormat" +
      ")"

  override fun fromJson(reader: JsonReader):
      ApiTenorSearchResponse.ApiTenorResponseMedia.MediaFormat {
    var url: String? = null
    var dims: Array<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated url or dims key replaces the earlier value.
        0 -> url = stringAdapter.fromJson(reader)
        1 -> dims = dimsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTenorSearchResponse.ApiTenorResponseMedia.MediaFormat(
        url = url,
        dims = dims
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ApiTenorSearchResponse.ApiTenorResponseMedia.MediaFormat?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("dims")
    dimsAdapter.toJson(writer, value_.dims)
    writer.endObject()
  }
}
