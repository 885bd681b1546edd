/*
 * Converts KeyboardActivationConfig to and from JSON through Moshi's streaming reader and writer.
 * The "slides" key maps to the benefits property and is handled by a list adapter from the given
 * Moshi instance, which passes each element to whichever Benefit adapter that Moshi resolves.
 * Reading tolerates unknown or missing keys, so both properties may end up null. Writing emits
 * both keys in a fixed order.
 */
package com.qualeren.keyboard.framework.kbconfig.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KeyboardActivationConfigJsonAdapter(
    moshi: Moshi
): JsonAdapter<KeyboardActivationConfig>() {
    /**
     * The index of each name must match the branches in fromJson: 0 is "slides" and 1 is
     * "deeplinkUrl".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("slides", "deeplinkUrl")
    private val benefitsAdapter: JsonAdapter<List<KeyboardActivationConfig.Benefit>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                KeyboardActivationConfig.Benefit::class.java
            ), emptySet(), "benefits"
        )
    private val deeplinkUrlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "deeplinkUrl"
    )

    override fun fromJson(reader: JsonReader): KeyboardActivationConfig? {
        var benefits: List<KeyboardActivationConfig.Benefit>? = null
        var deeplinkUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, each match overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> benefits = benefitsAdapter.fromJson(reader)
                1 -> deeplinkUrl = deeplinkUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names return -1, and both the name and its whole value are consumed
                    // so the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is required, so an empty object gives a config with both fields null.
        return KeyboardActivationConfig(
            benefits = benefits,
            deeplinkUrl = deeplinkUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeyboardActivationConfig?) {
        // Only a non-null config can be written; callers needing null support must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("slides")
        benefitsAdapter.toJson(writer, value_.benefits)
        writer.name("deeplinkUrl")
        deeplinkUrlAdapter.toJson(writer, value_.deeplinkUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The number is only the builder's initial capacity; the result is
        // "GeneratedJsonAdapter(KeyboardActivationConfig)".
        val stringBuilder = StringBuilder(46)
        stringBuilder.append("GeneratedJsonAdapter(").append("KeyboardActivationConfig")
            .append(')')
        return stringBuilder.toString()
    }
}
