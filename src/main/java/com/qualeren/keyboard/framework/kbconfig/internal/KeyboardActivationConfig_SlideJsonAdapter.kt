/*
 * Reads and writes Slide as a JSON object with the single key "benefitsList". Each list element
 * goes to whichever Benefit adapter the given Moshi instance resolves. Reading skips unknown keys
 * and leaves the list null when the key is absent. Writing always emits the one key.
 */
package com.qualeren.keyboard.framework.kbconfig.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KeyboardActivationConfig_SlideJsonAdapter(
    moshi: Moshi
): JsonAdapter<KeyboardActivationConfig.Slide>() {
    /**
     * Index 0 is the only match; every other name yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("benefitsList")

    private val benefitsListAdapter: JsonAdapter<List<KeyboardActivationConfig.Benefit>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                KeyboardActivationConfig.Benefit::class.java
            ), emptySet(), "benefitsList"
        )

    override fun fromJson(reader: JsonReader): KeyboardActivationConfig.Slide? {
        var benefitsList: List<KeyboardActivationConfig.Benefit>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last value replaces earlier ones.
                0 -> benefitsList = benefitsListAdapter.fromJson(reader)
                -1 -> {
                    // Drops an unrecognised name together with its value so the next hasNext sees
                    // a fresh key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object gives a Slide whose list is null.
        return KeyboardActivationConfig.Slide(benefitsList = benefitsList)
    }

    override fun toJson(writer: JsonWriter, value_: KeyboardActivationConfig.Slide?) {
        // Rejects a null Slide; nullSafe() is needed to write one.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("benefitsList")
        benefitsListAdapter.toJson(writer, value_.benefitsList)
        writer.endObject()
    }

    override fun toString(): String {
        // The result is "GeneratedJsonAdapter(KeyboardActivationConfig.Slide)"; the number is only
        // an initial capacity.
        val stringBuilder = StringBuilder(52)
        stringBuilder.append("GeneratedJsonAdapter(").append("KeyboardActivationConfig.Slide")
            .append(')')
        return stringBuilder.toString()
    }
}
