/*
 * Reads and writes Benefit JSON, tracking whether "order" was present so the data class default
 * can apply when it is absent. mask0 starts at -1 (all bits set), and reading "order" clears bit
 * 0, leaving -2. With -2 the public constructor is called directly. Otherwise the constructor that
 * Kotlin generates for default arguments, which takes an extra int mask and a marker parameter, is
 * looked up by reflection and cached in constructorRef. The title, description and asset fields
 * share one String adapter.
 */
package com.qualeren.keyboard.framework.kbconfig.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyboardActivationConfig_BenefitJsonAdapter(
    moshi: Moshi
): JsonAdapter<KeyboardActivationConfig.Benefit>() {
    /**
     * Volatile so a constructor looked up on one thread is visible to others; concurrent first
     * calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<KeyboardActivationConfig.Benefit>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "order", "title", "description", "asset"
    )
    /**
     * Adapter for the primitive int type, used only for "order".
     */
    private val orderAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "order"
    )
    /**
     * Shared by title, description and asset; "title" is only the name given when it is created.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): KeyboardActivationConfig.Benefit? {
        var order: Int = 0
        var title: String? = null
        var description: String? = null
        var asset: String? = null
        // Bit 0 is cleared once "order" has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result is reported as an unexpected-null error that names the "order"
                    // field.
                    order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull( "order",
                        "order", reader)
                    // 1.inv() has every bit set except bit 0, so -1 and it gives -2.
                    mask0 = mask0 and 1.inv()
                }
                1 -> title = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> asset = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"order":2,"title":"A"} leaves mask0 at -2 and takes this direct path with
        // order 2.
        if (mask0 == -2) {
            return KeyboardActivationConfig.Benefit(
                   order = order,
                   title = title,
                   description = description,
                   asset = asset
            )
        }
        // "order" was missing: use the synthetic constructor so its default value applies
        val localConstructor = constructorRef
            ?: KeyboardActivationConfig.Benefit::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // For {"title":"A"}, mask0 stays -1. Its set bit 0 makes the constructor replace the
        // placeholder order 0 with the declared default, and the trailing null fills the marker
        // slot.
        return localConstructor.newInstance(order, title, description, asset, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: KeyboardActivationConfig.Benefit?) {
        // Like the config adapter, it rejects a null value instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in a fixed order, and "order" is always present, even when it
        // came from the default.
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("asset")
        stringAdapter.toJson(writer, value_.asset)
        writer.endObject()
    }

    override fun toString(): String {
        // The result is "GeneratedJsonAdapter(KeyboardActivationConfig.Benefit)"; the number is
        // only an initial capacity.
        val stringBuilder = StringBuilder(54)
        stringBuilder.append("GeneratedJsonAdapter(").append("KeyboardActivationConfig.Benefit")
            .append(')')
        return stringBuilder.toString()
    }
}
