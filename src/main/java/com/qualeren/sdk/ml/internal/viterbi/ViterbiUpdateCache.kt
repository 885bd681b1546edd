/*
 * Holds a TensorFlow model, a clock that defaults to the system clock, and an insertion-ordered
 * map from strings to values.
 */
package com.qualeren.sdk.ml.internal.viterbi

import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel
import kotlinx.datetime.Clock

internal class ViterbiUpdateCache(
  private val hiTensorFlowModel: TensorFlowModel,
  private val clock: Clock = Clock.System,
) {
  private val cache: MutableMap<String, Any> = LinkedHashMap()
}
