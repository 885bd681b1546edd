/*
 * Bundles an update cache, a TensorFlow model, a map model loader and a bandit directory as
 * private properties; the body adds only an empty companion object.
 */
package com.qualeren.sdk.ml.internal.viterbi

import com.qualeren.sdk.ml.internal.bandit.BanditDirectory
import com.qualeren.sdk.ml.internal.mapmodel.MapModelLoader
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel

internal class ViterbiComponents(
  private val viterbiUpdateCache: ViterbiUpdateCache,
  private val buyingSentimentModel: TensorFlowModel,
  private val hiLoMapModel: MapModelLoader,
  private val contextBandit: BanditDirectory,
) {
  private companion object
}
