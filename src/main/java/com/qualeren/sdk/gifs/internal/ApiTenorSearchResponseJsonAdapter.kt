/*
 * Parses the top-level search response, whose only known field is results, a list of media entries
 * read by the Moshi adapter for ApiTenorResponseMedia. Every other name is skipped together with
 * its value. Because results is optional, an object that lacks it, or holds null for it, yields a
 * response whose results is null rather than an error.
 */
package com.qualeren.sdk.gifs.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiTenorSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTenorSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val resultsAdapter: JsonAdapter<List<ApiTenorSearchResponse.ApiTenorResponseMedia>> =
      moshi.adapter(
      Types.newParameterizedType(List::class.java,
      ApiTenorSearchResponse.ApiTenorResponseMedia::class.java),
       emptySet(), "results")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "ApiTenorSearchResponse" +
      ")"

  override fun fromJson(reader: JsonReader): ApiTenorSearchResponse {
    var results: List<ApiTenorSearchResponse.ApiTenorResponseMedia>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the categories adapters, there is no null check here, so a null results value is
        // stored as is; a later results key overwrites an earlier one.
        0 -> results = resultsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTenorSearchResponse(
        results = results
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiTenorSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
