/*
 * Converts between a JSON object and a KeyboardToolbarButton with Moshi's streaming reader and
 * writer. fromJson keeps each recognized key in a local. It then calls the primary constructor, or
 * Kotlin's defaults constructor when useTint was absent, so that the data class default of true
 * applies. mask0 records whether useTint was supplied, and constructorRef caches the reflective
 * lookup of that constructor across calls. Only order is required; useTint may be absent but not
 * null.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class KeyboardToolbarButtonJsonAdapter(moshi: Moshi) : JsonAdapter<KeyboardToolbarButton>()
   {
   /**
    * Index order must match the when branches in fromJson; index 3 is useTint, whose bit in mask0
    * is also bit 3.
    */
   private val options: Options = Options.of("order", "buttonType", "title", "useTint", "iconResource",
         "url", "include", "urlType")

   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
         emptySet(), "order")

   private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
         "buttonType")

   private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
         emptySet(), "useTint")

   private val listAdapter: JsonAdapter<List<String>?> =
         moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
         "include")

   @Volatile
   private var constructorRef: Constructor<KeyboardToolbarButton>? = null

   /**
    * 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the parenthesis.
    */
   override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("KeyboardToolbarButton").append(')')
   }

   override fun fromJson(reader: JsonReader): KeyboardToolbarButton {
      var order: Int? = null
      var buttonType: String? = null
      var title: String? = null
      // This false is only a placeholder: when useTint is absent its bit stays set, so the
      // defaults constructor ignores it and uses true.
      var useTint: Boolean? = false
      var iconResource: String? = null
      var url: String? = null
      var include: List<String>? = null
      var urlType: String? = null
      // All bits set means every defaulted parameter is still missing; a set bit i tells the
      // defaults constructor to use the default for parameter i.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               order = intAdapter.fromJson(reader) ?: throw unexpectedNull("order", "order", reader)
            }
            1 -> {
               buttonType = stringAdapter.fromJson(reader)
            }
            2 -> {
               title = stringAdapter.fromJson(reader)
            }
            3 -> {
               useTint = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("useTint",
                  "useTint", reader)
               // Clearing bit 3 (value 8) marks useTint as supplied, turning -1 into 0xfffffff7.
               mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
               iconResource = stringAdapter.fromJson(reader)
            }
            5 -> {
               url = stringAdapter.fromJson(reader)
            }
            6 -> {
               include = listAdapter.fromJson(reader)
            }
            7 -> {
               urlType = stringAdapter.fromJson(reader)
            }
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
          }
      }
      reader.endObject()
      // Only useTint has a default, so this holds exactly when the key was present; an object
      // without useTint leaves mask0 at -1 and takes the reflective branch.
      if (mask0 == 0xfffffff7.toInt()) {
         // All parameters with defaults are set, invoke the constructor directly
         return KeyboardToolbarButton(
             order = order ?: throw missingProperty("order", "order", reader),
             buttonType = buttonType,
             title = title,
             useTint = useTint as Boolean,
             iconResource = iconResource,
             url = url,
             include = include,
             urlType = urlType
         )
      } else {
         // Reflectively invoke the synthetic defaults constructor
         @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<KeyboardToolbarButton> =
             this.constructorRef ?: KeyboardToolbarButton::class.java.getDeclaredConstructor(
             Int::class.javaPrimitiveType, String::class.java, String::class.java,
             Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
             List::class.java, String::class.java, Int::class.javaPrimitiveType,
             Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         // Arguments follow the declared parameter order, then the mask, then null for the marker
         // parameter; order is still required on this path.
         return localConstructor.newInstance(
         order ?: throw missingProperty("order", "order", reader),
         buttonType,
         title,
         useTint,
         iconResource,
         url,
         include,
         urlType,
         mask0,
         null
         )
      }
   }

   /**
    * The writer always emits useTint explicitly, so JSON written here never depends on the default
    * when read back.
    */
   override fun toJson(writer: JsonWriter, value_: KeyboardToolbarButton?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("order")
      intAdapter.toJson(writer, value_.order)
      writer.name("buttonType")
      stringAdapter.toJson(writer, value_.buttonType)
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("useTint")
      booleanAdapter.toJson(writer, value_.useTint)
      writer.name("iconResource")
      stringAdapter.toJson(writer, value_.iconResource)
      writer.name("url")
      stringAdapter.toJson(writer, value_.url)
      writer.name("include")
      listAdapter.toJson(writer, value_.include)
      writer.name("urlType")
      stringAdapter.toJson(writer, value_.urlType)
      writer.endObject()
   }
}
