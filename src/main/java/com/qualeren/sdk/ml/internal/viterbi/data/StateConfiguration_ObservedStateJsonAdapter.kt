/*
 * Reads and writes one observed state object with Moshi, turning the name, is_leaf and clique keys
 * into ObservedState fields. Every field is required: a JSON null throws at once, and a missing
 * key throws after the object closes.
 */
package com.qualeren.sdk.ml.internal.viterbi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StateConfiguration_ObservedStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StateConfiguration.ObservedState>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "is_leaf",
        "clique"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "name")

    /**
     * The primitive boolean type is used, matching the non-nullable isLeaf property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, setOf(), "isLeaf")

    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "clique")

    override fun fromJson(reader: JsonReader): StateConfiguration.ObservedState {
        var name: String? = null
        var isLeaf: Boolean? = null
        var clique: List<String>? = null

        reader.beginObject()
        // selectName returns 0 to 2 for known keys and -1 otherwise, so no other branch is needed;
        // repeated keys overwrite earlier values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> isLeaf = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLeaf", "is_leaf", reader)

                2 -> clique = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clique", "clique", reader)

                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example {"name":"a","is_leaf":true} fails here with a missing-property error for
        // clique.
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (isLeaf == null) throw Util.missingProperty("isLeaf", "is_leaf", reader)
        if (clique == null) throw Util.missingProperty("clique", "clique", reader)

        // ObservedState computes its noneOnly flag in its own constructor from the clique passed
        // here.
        return StateConfiguration.ObservedState(name, isLeaf, clique)
    }

    override fun toJson(writer: JsonWriter, value_: StateConfiguration.ObservedState?) {
        // Null is refused rather than written; use nullSafe for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the order name, is_leaf, clique.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("is_leaf")
        booleanAdapter.toJson(writer, value_.isLeaf)
        writer.name("clique")
        listAdapter.toJson(writer, value_.clique)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(").append("StateConfiguration.ObservedState").append(')')
        return sb.toString()
    }
}
