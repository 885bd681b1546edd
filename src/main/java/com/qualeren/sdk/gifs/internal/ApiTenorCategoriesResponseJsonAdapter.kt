/*
 * Reads and writes the categories payload, a JSON object whose locale string and tags list are
 * both required; each tag goes to whatever adapter the Moshi instance supplies for
 * ApiTenorCategoriesResponse.Tag. fromJson walks the object's names once and keeps the last value
 * seen for a repeated name. It builds the response only after the closing brace, so an absent
 * field fails there with missingProperty, while an explicit null fails earlier, inside the loop,
 * with unexpectedNull.
 */
package com.qualeren.sdk.gifs.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiTenorCategoriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTenorCategoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "tags")

  private val localeAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "locale")

  private val tagsAdapter: JsonAdapter<List<ApiTenorCategoriesResponse.Tag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiTenorCategoriesResponse.Tag::class.java), emptySet(), "tags")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "ApiTenorCategoriesResponse" +
      ")"

  override fun fromJson(reader: JsonReader): ApiTenorCategoriesResponse {
    var locale: String? = null
    var tags: List<ApiTenorCategoriesResponse.Tag>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for locale and 1 for tags, following the order in options. It gives -1
      // for any other name and leaves that name unconsumed, which is why skipName comes before
      // skipValue.
      when (reader.selectName(options)) {
        0 -> locale = localeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
            "locale", reader)
        1 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTenorCategoriesResponse(
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiTenorCategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    localeAdapter.toJson(writer, value_.locale)
    writer.name("tags")
    tagsAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
