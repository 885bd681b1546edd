package com.qualeren.sdk.internal.framework.triggers

import nt.h_2
import nt.m_2
import nt.q_2
import nt.t_2

/**
 * Reads and writes {"location": {...}}. A missing key leaves location null, and unknown keys are
 * skipped.
 */
internal class ConditionLocationJsonAdapter(
  moshi: t_2
) : h_2<ConditionLocation>() {
  private val options: m_2.b_2 = m_2.b_2.a("location")

  private val locationAdapter: h_2<ConditionLocation.Location> =
      moshi.f(ConditionLocation.Location::class.java, emptySet(), "location")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ConditionLocation").append(')') }

  override fun c(reader: m_2): ConditionLocation {
    var location: ConditionLocation.Location? = null
    reader.c()
    while (reader.t()) {
      when (reader.w0(options)) {
          0 -> location = locationAdapter.c(reader)
          -1 -> {
              // Unknown name, skip it.
              reader.J0()
              reader.L0()
          }
      }
    }
    reader.h()
    return ConditionLocation(
        location = location
        )
  }

  /**
   * A null value throws. The "location" key is always written, even when location is null.
   */
  override fun j(writer: q_2, value: ConditionLocation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.z("location")
    locationAdapter.j(writer, value.location)
    writer.p()
  }
}
