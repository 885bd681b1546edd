/*
 * Moshi adapter for ApiQuickLink that reads and writes a JSON object with seven string fields and
 * one numeric field. Two JSON names differ from the property names: androidPackageName fills
 * packageName and m fills value. Each string field goes through one shared string adapter, and m
 * goes through a boxed Double adapter, so a missing number stays null. Unknown keys are skipped
 * and absent keys leave null, with no check for required fields at this stage.
 */
package com.qualeren.sdk.sync.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiQuickLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiQuickLink>() {

  /**
   * Index order: uid 0, title 1, link 2, thumbnail 3, androidPackageName 4, fallbackUrl 5, m 6,
   * diffOperation 7. The branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "title", "link", "thumbnail",
      "androidPackageName", "fallbackUrl", "m", "diffOperation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "uid")

  /**
   * The field name "value" refers to the Kotlin property, while the JSON key read and written for
   * it is "m".
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "value")

  override fun fromJson(reader: JsonReader): ApiQuickLink {
    var uid: String? = null
    var title: String? = null
    var link: String? = null
    var thumbnail: String? = null
    var packageName: String? = null
    var fallbackUrl: String? = null
    var value: Double? = null
    var diffOperation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> link = stringAdapter.fromJson(reader)
        3 -> thumbnail = stringAdapter.fromJson(reader)
        4 -> packageName = stringAdapter.fromJson(reader)
        5 -> fallbackUrl = stringAdapter.fromJson(reader)
        6 -> value = doubleAdapter.fromJson(reader)
        7 -> diffOperation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiQuickLink(
        uid = uid,
        title = title,
        link = link,
        thumbnail = thumbnail,
        packageName = packageName,
        fallbackUrl = fallbackUrl,
        value = value,
        diffOperation = diffOperation,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiQuickLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("androidPackageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.name("fallbackUrl")
    stringAdapter.toJson(writer, value_.fallbackUrl)
    // The value is written under the same short key that fromJson reads, so output parses back
    // into the same properties.
    writer.name("m")
    doubleAdapter.toJson(writer, value_.value)
    writer.name("diffOperation")
    stringAdapter.toJson(writer, value_.diffOperation)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 12 for the
   * class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ApiQuickLink").append(')')
  }
}
