package com.qualeren.sdk.ml.internal.viterbi.model

import com.qualeren.sdk.ml.internal.viterbi.data.StateConfiguration

/**
 * Viterbi model built from the keywords and the state configuration.
 */
internal class ViterbiModel(
  private val keywords: Map<String, List<String>>,
  stateConfiguration: StateConfiguration,
) {
  private val states = stateConfiguration.hiddenStates
  /**
   * The configuration's observed states are stored under the name transitions.
   */
  private val transitions = stateConfiguration.observedStates

}
