package com.qualeren.sdk.ml.internal.viterbi

import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel
import d10.a_2

internal class ViterbiUpdateCache(
  private val hiTensorFlowModel: TensorFlowModel,
  private val clock: a_2 = a_2.a_3,
) {
  /**
   * LinkedHashMap iterates entries in insertion order.
   */
  private val cache: MutableMap<String, Any> = LinkedHashMap()
}
