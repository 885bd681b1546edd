/*
 * Converts StateConfiguration to and from JSON with Moshi, mapping each snake_case key to its
 * property. fromJson collects the five fields into nullable locals and then requires the three
 * list and map fields; toJson writes every key in a fixed order. The nested observed states go
 * through whatever adapter Moshi supplies for that type.
 */
package com.qualeren.sdk.ml.internal.viterbi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StateConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StateConfiguration>() {
    /**
     * The indexes here are what selectName returns, so the order must match the branches in
     * fromJson: for example "format_version" selects 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hidden_states",
        "observed_states",
        "hidden_state_categories",
        "categories_version",
        "format_version"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "hiddenStates")

    private val observedStateListAdapter: JsonAdapter<List<StateConfiguration.ObservedState>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StateConfiguration.ObservedState::class.java), setOf(), "observedStates")

    private val mapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "hiddenStateCategories")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "categoriesVersion")

    override fun fromJson(reader: JsonReader): StateConfiguration {
        reader.beginObject()
        var hiddenStates: List<String>? = null
        var observedStates: List<StateConfiguration.ObservedState>? = null
        var hiddenStateCategories: Map<String, String>? = null
        var categoriesVersion: String? = null
        var formatVersion: String? = null

        while (reader.hasNext()) {
            // A key seen twice keeps its last value, since each branch simply reassigns.
            when (reader.selectName(options)) {
                0 -> hiddenStates = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hiddenStates", "hidden_states", reader)
                1 -> observedStates = observedStateListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("observedStates", "observed_states", reader)
                2 -> hiddenStateCategories = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hiddenStateCategories", "hidden_state_categories", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Unlike the first three fields, the versions have no null check, so a null result
                // or an absent key leaves them null.
                3 -> categoriesVersion = stringAdapter.fromJson(reader)
                4 -> formatVersion = stringAdapter.fromJson(reader)
                else -> continue
            }
        }

        reader.endObject()

        // An absent required key throws here, after the whole object has been read.
        if (hiddenStates == null) throw Util.missingProperty("hiddenStates", "hidden_states", reader)
        if (observedStates == null) throw Util.missingProperty("observedStates", "observed_states", reader)
        if (hiddenStateCategories == null) throw Util.missingProperty("hiddenStateCategories", "hidden_state_categories", reader)

        // Constructing StateConfiguration runs its init check, so a clique entry not listed in
        // hidden_states throws IllegalStateException, for example clique ["x"] with hidden_states
        // ["a"].
        return StateConfiguration(
            hiddenStates = hiddenStates,
            observedStates = observedStates,
            hiddenStateCategories = hiddenStateCategories,
            categoriesVersion = categoriesVersion,
            formatVersion = formatVersion
        )
    }

    override fun toJson(writer: JsonWriter, value_: StateConfiguration?) {
        // A null top-level value is rejected; callers wanting null output must wrap the adapter
        // with nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("hidden_states")
        listOfStringAdapter.toJson(writer, value_.hiddenStates)

        writer.name("observed_states")
        observedStateListAdapter.toJson(writer, value_.observedStates)

        writer.name("hidden_state_categories")
        mapAdapter.toJson(writer, value_.hiddenStateCategories)

        writer.name("categories_version")
        stringAdapter.toJson(writer, value_.categoriesVersion)

        writer.name("format_version")
        stringAdapter.toJson(writer, value_.formatVersion)

        writer.endObject()
    }

    /**
     * 40 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("StateConfiguration")
        append(')')
    }
}
