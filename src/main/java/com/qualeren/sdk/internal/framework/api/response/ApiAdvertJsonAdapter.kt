/*
 * Moshi adapter for ApiAdvert. Reading walks the object once and dispatches each key by its index
 * in options to a string, LocalDateTime or Int adapter. Every property is nullable, so absent keys
 * and JSON nulls both end up as null and nothing is checked. Writing emits the thirteen keys in a
 * fixed order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDateTime

internal class ApiAdvertJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAdvert>() {
  /**
   * Indexes follow this order, from 0 for uid up to 12 for diffOperation, and must match the
   * branches in fromJson.
   */
  private val options: Options = Options.of("uid", "external_id", "title",
      "description", "price", "valid_from", "valid_to", "root_domain", "image", "image_width",
      "image_height", "link", "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uid")

  /**
   * Taken from the moshi passed in, so the text form of valid_from and valid_to depends on
   * whatever LocalDateTime adapter that instance provides.
   */
  private val dateTimeValidDateFormatAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "validFrom")

  /**
   * javaObjectType asks for the boxed Integer adapter, so image_width and image_height may be JSON
   * null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "imageWidth")

  override fun fromJson(reader: JsonReader): ApiAdvert {
    reader.beginObject()
    var uid: String? = null
    var externalId: String? = null
    var title: String? = null
    var description: String? = null
    var price: String? = null
    var validFrom: LocalDateTime? = null
    var validTo: LocalDateTime? = null
    var rootDomain: String? = null
    var image: String? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var link: String? = null
    var diffOperation: String? = null
    // A key seen twice keeps its last value. An unknown key has its name and value skipped so the
    // reader stays aligned.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> externalId = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> description = stringAdapter.fromJson(reader)
        4 -> price = stringAdapter.fromJson(reader)
        5 -> validFrom = dateTimeValidDateFormatAdapter.fromJson(reader)
        6 -> validTo = dateTimeValidDateFormatAdapter.fromJson(reader)
        7 -> rootDomain = stringAdapter.fromJson(reader)
        8 -> image = stringAdapter.fromJson(reader)
        9 -> imageWidth = intAdapter.fromJson(reader)
        10 -> imageHeight = intAdapter.fromJson(reader)
        11 -> link = stringAdapter.fromJson(reader)
        12 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nulls pass straight into the constructor; only ApiAdvert.toEntity applies requireNotNull,
    // and only to four fields.
    return ApiAdvert(
        uid = uid,
        externalId = externalId,
        title = title,
        description = description,
        price = price,
        validFrom = validFrom,
        validTo = validTo,
        rootDomain = rootDomain,
        image = image,
        imageWidth = imageWidth,
        imageHeight = imageHeight,
        link = link,
        diffOperation = diffOperation
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiAdvert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // When the writer's serializeNulls is off, Moshi drops a key whose value is null, so a null
    // property is left out rather than written as null.
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("external_id")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("valid_from")
    dateTimeValidDateFormatAdapter.toJson(writer, value_.validFrom)
    writer.name("valid_to")
    dateTimeValidDateFormatAdapter.toJson(writer, value_.validTo)
    writer.name("root_domain")
    stringAdapter.toJson(writer, value_.rootDomain)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("image_width")
    intAdapter.toJson(writer, value_.imageWidth)
    writer.name("image_height")
    intAdapter.toJson(writer, value_.imageHeight)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }

  /**
   * 31 is the exact length: 21 characters for "GeneratedJsonAdapter(", 9 for "ApiAdvert" and 1 for
   * ')'.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ApiAdvert").append(')') }
}
