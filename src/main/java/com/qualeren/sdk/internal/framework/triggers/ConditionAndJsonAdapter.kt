package com.qualeren.sdk.internal.framework.triggers

import nt.h_2
import nt.m_2
import nt.q_2
import nt.t_2
import nt.x_2

internal class ConditionAndJsonAdapter(
  moshi: t_2
) : h_2<ConditionAnd>() {
  private val options: m_2.b_2 = m_2.b_2.a("and")

  private val conditionsAdapter: h_2<Array<TriggerCondition>?> =
      moshi.f(x_2.b(TriggerCondition::class.java), emptySet(), "conditions")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ConditionAnd").append(')') }

  override fun c(reader: m_2): ConditionAnd {
    var conditions: Array<TriggerCondition>? = null
    reader.c()
    // Missing "and" leaves conditions null. Unknown keys are skipped. If "and" repeats, the last
    // value wins.
    while (reader.t()) {
      when (reader.w0(options)) {
          0 -> conditions = conditionsAdapter.c(reader)
          -1 -> {
              // Unknown name, skip it.
              reader.J0()
              reader.L0()
          }
      }
    }
    reader.h()
    return ConditionAnd(
        conditions = conditions
        )
  }

  /**
   * A null value throws. The "and" key is always written, even when conditions is null.
   */
  override fun j(writer: q_2, value: ConditionAnd?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.z("and")
    conditionsAdapter.j(writer, value.conditions)
    writer.p()
  }
}
