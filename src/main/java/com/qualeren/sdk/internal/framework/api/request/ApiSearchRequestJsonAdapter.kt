/*
 * Moshi adapter that maps ApiSearchRequest to and from a JSON object with the keys client_id,
 * campaign_id and text. All three are required and non-null in both directions: reading fails on a
 * JSON null or a missing key, and writing refuses a null request.
 */
package com.qualeren.sdk.internal.framework.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class ApiSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSearchRequest>() {
  /**
   * Key order fixes the indexes selectName returns: client_id is 0, campaign_id is 1 and text is
   * 2.
   */
  private val options: Options =
      Options.of("client_id", "campaign_id", "text")

  /**
   * The name argument only labels the field in Moshi's error messages; the same adapter serves all
   * three keys.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "clientId")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ApiSearchRequest {
    reader.beginObject()
    var clientId: String? = null
    var campaignId: String? = null
    var text: String? = null
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
                "client_id", reader)
        1 ->
            campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId",
                "campaign_id", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are still null here and raise missingProperty, which names both the
    // Kotlin and the JSON name.
    return ApiSearchRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
        campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaign_id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiSearchRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("campaign_id")
    stringAdapter.toJson(writer, value_.campaignId)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiSearchRequest").append(')') }
}
