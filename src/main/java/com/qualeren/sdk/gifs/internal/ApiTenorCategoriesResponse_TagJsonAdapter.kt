/*
 * Converts one category tag between JSON and ApiTenorCategoriesResponse.Tag, where searchterm,
 * path, image and name must all be present and non-null strings. Parsing matches names against
 * options, stores each value in a local slot, skips unknown names along with their values, and
 * constructs the Tag once endObject has consumed the closing brace. Writing emits the four names
 * in the same fixed order.
 */
package com.qualeren.sdk.gifs.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiTenorCategoriesResponse_TagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTenorCategoriesResponse.Tag>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "searchterm", "path", "image", "name")

  /**
   * One String adapter serves all four fields, since each is a plain non-null string.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "searchTerm")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "ApiTenorCategoriesResponse.Tag" +
      ")"

  override fun fromJson(reader: JsonReader): ApiTenorCategoriesResponse.Tag {
    var searchTerm: String? = null
    var path: String? = null
    var image: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> searchTerm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchTerm",
            "searchterm", reader)
        1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only searchterm, image and name gets through the loop but
    // throws missingProperty here for path, whereas a path given as null would already have thrown
    // unexpectedNull inside the loop.
    return ApiTenorCategoriesResponse.Tag(
        searchTerm = searchTerm ?: throw Util.missingProperty("searchTerm", "searchterm",
        reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Only the whole value is checked for null here; the four fields are non-null by their declared
   * types.
   */
  override fun toJson(writer: JsonWriter, value_: ApiTenorCategoriesResponse.Tag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchterm")
    stringAdapter.toJson(writer, value_.searchTerm)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
