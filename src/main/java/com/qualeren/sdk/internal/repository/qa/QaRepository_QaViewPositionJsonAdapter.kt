/*
 * Converts QaViewPosition to and from a JSON object with the keys label, link, x1, y1, x2 and y2.
 * Writing emits every key in that fixed order, handing strings and ints to adapters taken from
 * Moshi once at construction. Reading accepts keys in any order and skips unknown ones. label and
 * link may be absent, while each coordinate must be present and non-null, or reading throws.
 */
package com.qualeren.sdk.internal.repository.qa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter that reads and writes [QaRepository.QaViewPosition] as a JSON object.
 */
internal class QaRepository_QaViewPositionJsonAdapter(moshi: Moshi) :
    JsonAdapter<QaRepository.QaViewPosition>() {

    /**
     * selectName returns a name's index in this list, so the numbered branches in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "link", "x1", "y1", "x2", "y2")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "label")
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.java, emptySet<Annotation>(), "x1")

    /**
     * A null value throws instead of being written as JSON null; toJson passes every value through
     * here.
     */
    fun writeValue(writer: JsonWriter, value_: QaRepository.QaViewPosition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("x1")
        intAdapter.toJson(writer, value_.x1)
        writer.name("y1")
        intAdapter.toJson(writer, value_.y1)
        writer.name("x2")
        intAdapter.toJson(writer, value_.x2)
        writer.name("y2")
        intAdapter.toJson(writer, value_.y2)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): QaRepository.QaViewPosition {
        var label: String? = null
        var link: String? = null
        var x1: Int? = null
        var y1: Int? = null
        var x2: Int? = null
        var y2: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options.
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> link = stringAdapter.fromJson(reader)
                // An explicit null coordinate fails here during the loop; for {"x1":null} the
                // error is unexpectedNull, not missingProperty.
                2 -> {
                    x1 = intAdapter.fromJson(reader)
                    if (x1 == null) {
                        throw Util.unexpectedNull("x1", "x1", reader)
                    }
                }

                3 -> {
                    y1 = intAdapter.fromJson(reader)
                    if (y1 == null) {
                        throw Util.unexpectedNull("y1", "y1", reader)
                    }
                }

                4 -> {
                    x2 = intAdapter.fromJson(reader)
                    if (x2 == null) {
                        throw Util.unexpectedNull("x2", "x2", reader)
                    }
                }

                5 -> {
                    y2 = intAdapter.fromJson(reader)
                    if (y2 == null) {
                        throw Util.unexpectedNull("y2", "y2", reader)
                    }
                }

                -1 -> {
                    // After a -1 match the name is still unread, so both the name and its value
                    // are skipped; {"z":1,"x1":0,...} simply ignores z.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object is read, so they catch absent keys; for
        // {"x1":1,"y1":2,"x2":3} the y2 check throws missingProperty.
        if (x1 == null) {
            throw Util.missingProperty("x1", "x1", reader)
        }
        if (y1 == null) {
            throw Util.missingProperty("y1", "y1", reader)
        }
        if (x2 == null) {
            throw Util.missingProperty("x2", "x2", reader)
        }
        if (y2 == null) {
            throw Util.missingProperty("y2", "y2", reader)
        }
        return QaRepository.QaViewPosition(label, link, x1.toInt(), y1.toInt(), x2.toInt(), y2.toInt())
    }

    override fun toJson(writer: JsonWriter, value: QaRepository.QaViewPosition?) {
        this.writeValue(writer, value)
    }

    /**
     * Returns a fixed label naming the adapted type, which identifies this adapter when Moshi
     * adapters are printed.
     */
    override fun toString(): String {
        val s = StringBuilder(49).append("GeneratedJsonAdapter(")
        s.append("QaRepository.QaViewPosition")
        s.append(')')
        return s.toString()
    }
}
