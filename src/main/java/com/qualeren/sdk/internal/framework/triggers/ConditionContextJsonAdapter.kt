package com.qualeren.sdk.internal.framework.triggers

import com.qualeren.sdk.internal.framework.triggers.ConditionContext.ContextType
import nt.h_2
import nt.m_2
import nt.q_2
import nt.t_2

/**
 * Reads and writes {"context": ...}. Unknown keys are skipped, and a repeated "context" keeps the
 * last value.
 */
internal class ConditionContextJsonAdapter(
  moshi: t_2
) : h_2<ConditionContext>() {
  private val options: m_2.b_2 = m_2.b_2.a("context")

  private val contextAdapter: h_2<ContextType?> =
      moshi.f(ContextType::class.java, emptySet(), "context")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConditionContext").append(')') }

  override fun c(reader: m_2): ConditionContext {
    var context: ContextType? = null
    reader.c()
    while (reader.t()) {
      when (reader.w0(options)) {
          0 -> context = contextAdapter.c(reader)
          -1 -> {
              // Unknown name, skip it.
              reader.J0()
              reader.L0()
          }
      }
    }
    reader.h()
    return ConditionContext(
        context = context
        )
  }

  /**
   * A null value throws. The "context" key is always written, even when context is null.
   */
  override fun j(writer: q_2, value: ConditionContext?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.z("context")
    contextAdapter.j(writer, value.context)
    writer.p()
  }
}
