package com.qualeren.sdk.internal.framework.triggers

import nt.h_2
import nt.m_2
import nt.q_2
import nt.t_2

internal class ConditionLocation_LocationJsonAdapter(
  moshi: t_2
) : h_2<ConditionLocation.Location>() {
  /**
   * The option order fixes the indexes in the when below: 0 lat, 1 long, 2 radius, 3 name.
   */
  private val options: m_2.b_2 = m_2.b_2.a("lat", "long", "radius", "name")

  private val doubleAdapter: h_2<Double?> =
      moshi.f(Double::class.javaObjectType, emptySet(), "lat")

  private val integerAdapter: h_2<Int?> =
      moshi.f(Int::class.javaObjectType, emptySet(), "radius")

  private val stringAdapter: h_2<String?> = moshi.f(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ConditionLocation.Location").append(')') }

  override fun c(reader: m_2): ConditionLocation.Location {
    var lat: Double? = null
    // The JSON key "long" is read into this variable and passed as the long parameter.
    var longitude: Double? = null
    var radius: Int? = null
    var name: String? = null
    // Set when "name" appears at all. An absent name leaves the property at its default, which is
    // also null.
    var nameSet = false
    reader.c()
    while (reader.t()) {
      when (reader.w0(options)) {
          0 -> lat = doubleAdapter.c(reader)
          1 -> longitude = doubleAdapter.c(reader)
          2 -> radius = integerAdapter.c(reader)
          3 -> {
              name = stringAdapter.c(reader)
              nameSet = true
          }
          -1 -> {
              // Unknown name, skip it.
              reader.J0()
              reader.L0()
          }
      }
    }
    reader.h()
    // name isn't a constructor parameter, so it is assigned after construction.
    return ConditionLocation.Location(
        lat = lat,
        long = longitude,
        radius = radius
        ).apply {
      if (nameSet) {
        this.name = name
      }
    }
  }

  /**
   * A null value throws. All four keys are written, including name, even when values are null.
   */
  override fun j(writer: q_2, value: ConditionLocation.Location?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.z("lat")
    doubleAdapter.j(writer, value.lat)
    writer.z("long")
    doubleAdapter.j(writer, value.long)
    writer.z("radius")
    integerAdapter.j(writer, value.radius)
    writer.z("name")
    stringAdapter.j(writer, value.name)
    writer.p()
  }
}
