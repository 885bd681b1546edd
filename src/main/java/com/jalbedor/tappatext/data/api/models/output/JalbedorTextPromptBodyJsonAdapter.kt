/*
 * Converts JalbedorTextPromptBody to and from JSON, with "prompt" required and four optional
 * fields. Parsing records in a bitmask which optional keys appeared. When all four appear, it
 * calls the primary constructor. Otherwise it calls the defaults constructor through reflection,
 * so absent fields take their declared defaults, and caches that constructor in constructorRef.
 * Writing emits all five names in a fixed order.
 */
package com.jalbedor.tappatext.data.api.models.output

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JalbedorTextPromptBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JalbedorTextPromptBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prompt", "recompose", "params",
      "title", "campaignId")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * Boolean::class.javaObjectType requests the boxed Boolean adapter, so a JSON null reads as
   * null.
   */
  private val recomposeAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "recompose")

  private val paramsAdapter: JsonAdapter<Params?> = moshi.adapter(Params::class.java, emptySet(),
      "params")

  /**
   * Shared by title and campaignId; unlike the text branch, a null result here is accepted.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  // Synthetic defaults constructor, looked up once when some optional fields are absent.
  @Volatile
  private var constructorRef: Constructor<JalbedorTextPromptBody>? = null

  public override fun fromJson(reader: JsonReader): JalbedorTextPromptBody {
    var text: String? = null
    var recompose: Boolean? = null
    var params: Params? = null
    var title: String? = null
    var campaignId: String? = null
    // A set bit marks a parameter whose default value is to be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "prompt",
            reader)
        1 -> {
          recompose = recomposeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          params = paramsAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          campaignId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning every optional key was seen. Example: a
    // body with only prompt and title clears just bit 3, leaving 0xfffffff7, so the defaults
    // constructor is used.
    if (mask0 == 0xffffffe1.toInt()) {
      // All optional fields were present.
      return JalbedorTextPromptBody(
          text = text ?: throw Util.missingProperty("text", "prompt", reader),
          recompose = recompose,
          params = params,
          title = title,
          campaignId = campaignId
      )
    } else {
      // Resolves the constructor that takes the five fields, the Int mask and the defaults marker,
      // then caches it so later reads skip the reflective lookup.
      val localConstructor: Constructor<JalbedorTextPromptBody> = this.constructorRef
          ?: JalbedorTextPromptBody::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaObjectType, Params::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Parameters whose mask bit is still set receive their declared defaults; the trailing null
      // fills the marker slot.
      return localConstructor.newInstance(
          text ?: throw Util.missingProperty("text", "prompt", reader),
          recompose,
          params,
          title,
          campaignId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: JalbedorTextPromptBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prompt")
    textAdapter.toJson(writer, value_.text)
    writer.name("recompose")
    recomposeAdapter.toJson(writer, value_.recompose)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("campaignId")
    stringAdapter.toJson(writer, value_.campaignId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("JalbedorTextPromptBody").append(')') }
}
