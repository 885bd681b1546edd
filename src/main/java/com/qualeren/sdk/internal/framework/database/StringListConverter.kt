/*
 * Converts trigger arrays, date-times and string arrays to database text and back; nullable inputs
 * come back as null, except in parseTriggers, which returns an empty array.
 */
package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.internal.framework.triggers.TriggerCondition
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

/**
 * Provides conversion utilities for database fields.
 */
internal object StringListConverter {
  /**
   * Must be assigned before any trigger method runs, or the lateinit access throws.
   */
  lateinit var moshi: Moshi
  private val triggerArrayType = Types.arrayOf(TriggerCondition::class.java)

  private fun triggerAdapter() = moshi.adapter<Array<TriggerCondition>>(triggerArrayType)

  @JvmStatic
  fun triggersToJson(triggers: Array<TriggerCondition>): String = triggerAdapter().toJson(triggers)

  @JvmStatic
  fun parseTriggers(json: String?): Array<TriggerCondition> = json
    ?.let { triggerAdapter().fromJson(it) }
    ?: emptyArray()

  @JvmStatic
  fun parseDateTime(dateTime: String?): LocalDateTime? = dateTime?.let { LocalDateTime.from(dateFormat.parse(it)) }

  @JvmStatic
  fun formatDateTime(dateTime: LocalDateTime?): String? = dateTime?.formatDate()

  /**
   * For example, "a,b" gives [a, b]; nothing is trimmed, so "a, b" keeps the leading space in "
   * b".
   */
  @JvmStatic
  fun splitCommaSeparated(term: String?) = term?.split(",")?.toTypedArray()

  @JvmStatic
  fun joinCommaSeparated(terms: Array<String>?) = terms?.joinToString(separator = ",")
}
