/*
 * Chooses the concrete TriggerCondition subtype from a JSON object's first key and hands the whole
 * object to that subtype's adapter. Writing dispatches on the runtime class instead. The companion
 * factory supplies this adapter only for the exact TriggerCondition type, so the subtype lookups
 * made in the constructor go to other adapters. Seven names are recognized; any other first key
 * makes the object get skipped and null returned.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.triggers.ConditionAnd
import com.qualeren.sdk.internal.framework.triggers.ConditionContext
import com.qualeren.sdk.internal.framework.triggers.ConditionLocation
import com.qualeren.sdk.internal.framework.triggers.ConditionMinAndroidVersion
import com.qualeren.sdk.internal.framework.triggers.ConditionNetwork
import com.qualeren.sdk.internal.framework.triggers.ConditionOr
import com.qualeren.sdk.internal.framework.triggers.ConditionRequiredPackages
import com.qualeren.sdk.internal.framework.triggers.TriggerCondition
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

@Suppress("deprecation", "unused")
class ConditionJsonAdapter(moshi: Moshi) : JsonAdapter<TriggerCondition>() {

  private val andAdapter: JsonAdapter<ConditionAnd> = moshi.adapter(ConditionAnd::class.java)

  private val orAdapter: JsonAdapter<ConditionOr> = moshi.adapter(ConditionOr::class.java)

  private val contextAdapter: JsonAdapter<ConditionContext> =
      moshi.adapter(ConditionContext::class.java)

  private val locationAdapter: JsonAdapter<ConditionLocation> =
      moshi.adapter(ConditionLocation::class.java)

  private val networkAdapter: JsonAdapter<ConditionNetwork> =
      moshi.adapter(ConditionNetwork::class.java)

  private val minAndroidVersionAdapter: JsonAdapter<ConditionMinAndroidVersion> =
      moshi.adapter(ConditionMinAndroidVersion::class.java)

  private val requiredPackagesAdapter: JsonAdapter<ConditionRequiredPackages> =
      moshi.adapter(ConditionRequiredPackages::class.java)

  /**
   * Only the first key decides. For {"or": ..., "and": ...} the or adapter receives the object
   * even though "and" follows.
   */
  override fun fromJson(reader: JsonReader): TriggerCondition? {
    // The first key of the object names the condition type; peek it without consuming the reader.
    val clone = reader.peekJson()
    clone.beginObject()
    val conditionName = clone.nextName()

    return when(conditionName) {
      "and" -> andAdapter.fromJson(reader)
      "or" -> orAdapter.fromJson(reader)
      "context" -> contextAdapter.fromJson(reader)
      "location" -> locationAdapter.fromJson(reader)
      "network_connection" -> networkAdapter.fromJson(reader)
      "min_android_version" -> minAndroidVersionAdapter.fromJson(reader)
      "required_packages" -> requiredPackagesAdapter.fromJson(reader)
      else -> {
        // Consumes the whole object so that reading of the enclosing array or object can continue
        // past it.
        reader.skipValue()
        null
      }
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: TriggerCondition?) {
    // A null value, or any subtype not listed here, writes nothing at all.
    when(value) {
      is ConditionAnd -> andAdapter.toJson(writer, value)
      is ConditionOr -> orAdapter.toJson(writer, value)
      is ConditionContext -> contextAdapter.toJson(writer, value)
      is ConditionLocation -> locationAdapter.toJson(writer, value)
      is ConditionNetwork -> networkAdapter.toJson(writer, value)
      is ConditionMinAndroidVersion -> minAndroidVersionAdapter.toJson(writer, value)
      is ConditionRequiredPackages -> requiredPackagesAdapter.toJson(writer, value)
    }
  }

  companion object {

    /**
     * Adding this factory to a Moshi builder makes lookups for TriggerCondition resolve to
     * ConditionJsonAdapter.
     */
    val factory = JsonAdapter.Factory { type: Type, annotations: Set<Annotation?>, moshi ->
      createAdapter(type, annotations, moshi)
    }

    private val conditionBaseClass = TriggerCondition::class.java

    private fun createAdapter(
      type: Type, annotations: Set<Annotation?>, moshi: Moshi?
    ): JsonAdapter<*>? {
      // Matching on the raw class ignores annotations and accepts only TriggerCondition itself,
      // never a subclass.
      val rawType = Types.getRawType(type)
      return when (rawType) {
        conditionBaseClass -> ConditionJsonAdapter(moshi!!)
        else -> null
      }
    }
  }
}
