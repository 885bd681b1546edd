/*
 * Converts KeyboardConfig to and from a JSON object. fromJson reads keys by their position in
 * options and records in a bit mask which keys appeared. It then calls either the normal
 * constructor or the reflective defaults constructor, so that missing keys take their Kotlin
 * defaults. toJson writes all three keys in a fixed order. The string adapter serves keyboardSize,
 * and one boolean adapter is shared by both flags.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyboardConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KeyboardConfig>() {
  /**
   * Index order here must match the cases in fromJson: 0 is keyboardSize, 1 is
   * keyBordersFeatureEnabled and 2 is startWithKeyBordersEnabled.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "keyboardSize", "keyBordersFeatureEnabled", "startWithKeyBordersEnabled"
      )

  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "keyboardSize"
    )

  private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "keyBordersFeatureEnabled"
    )

  /**
   * Filled on the first read that misses a key and reused afterwards; two threads racing on first
   * use only repeat the same lookup.
   */
  @Volatile
  private var constructorCache: Constructor<KeyboardConfig>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("KeyboardConfig").append(')')
  }

    override fun fromJson(reader: JsonReader): KeyboardConfig {
      reader.beginObject()

      var keyboardSize: String? = null
      var keyBordersFeatureEnabled: Boolean? = null
      var startWithKeyBordersEnabled: Boolean? = null

      // Starts with every bit set, and a bit stays set while its field is missing; a set bit asks
      // the defaults constructor for that parameter's default.
      var mask: Int = -1

      while (reader.hasNext()) {

          when (reader.selectName(options)) {
              0 -> {
                  keyboardSize = stringAdapter.fromJson(reader)
                  // If the adapter yields null for a key that is present, the bit is still
                  // cleared, so the result keeps null rather than the default "s".
                  mask = mask and 0x00000001.inv()
              }

              1 -> {
                  keyBordersFeatureEnabled = booleanAdapter.fromJson(reader)
                  mask = mask and 0x00000002.inv()
              }

              2 -> {
                  startWithKeyBordersEnabled = booleanAdapter.fromJson(reader)
                  mask = mask and 0x00000004.inv()
              }

              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // The value -1 means the name matched no entry in options; both the name and its
                  // value must be skipped to keep the reader in step.
                  reader.skipValue()
              }
          }
      }

        reader.endObject()

        // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys appeared. For
        // example, reading only keyboardSize leaves 0xfffffffe, and bits 1 and 2 then select the
        // false defaults for both flags.
        return if (mask == 0xfffffff8.toInt()) {

            // All parameters present - invoke the constructor via canonical initializer.
            KeyboardConfig(
                keyboardSize = keyboardSize,
                keyBordersFeatureEnabled = keyBordersFeatureEnabled,
                startWithKeyBordersEnabled = startWithKeyBordersEnabled
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val constructor: Constructor<KeyboardConfig> = this.constructorCache
                ?: KeyboardConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }

            // Call the synthetic constructor with the read values and the mask.
            constructor.newInstance(
                keyboardSize,
                keyBordersFeatureEnabled,
                startWithKeyBordersEnabled,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KeyboardConfig?) {
        if (value == null) {
            // A null config is rejected here rather than written as a JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("keyboardSize")
        stringAdapter.toJson(writer, value.keyboardSize)

        writer.name("keyBordersFeatureEnabled")
        booleanAdapter.toJson(writer, value.keyBordersFeatureEnabled)

        writer.name("startWithKeyBordersEnabled")
        booleanAdapter.toJson(writer, value.startWithKeyBordersEnabled)

        writer.endObject()
    }

}
