package com.qualeren.sdk.ml.internal.viterbi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Schema of data format for json files specifying the state configuration.
 */
@JsonClass(generateAdapter = true)
data class StateConfiguration(
  /** List of hidden states. */
  @Json(name = "hidden_states") val hiddenStates: List<String>,
  /** List of observed states. */
  @Json(name = "observed_states") val observedStates: List<ObservedState>,
  /** Associates hidden states with categories. */
  @Json(name = "hidden_state_categories") val hiddenStateCategories: Map<String, String>,
  /** Version of categories. */
  @Json(name = "categories_version") val categoriesVersion: String?,
  /** Version of the data format. */
  @Json(name = "format_version") val formatVersion: String?
) {

  @JsonClass(generateAdapter = true)
  data class ObservedState(
    /** Name of the observed state. */
    @Json(name = "name") val name: String,
    @Json(name = "is_leaf") val isLeaf: Boolean,
    @Json(name = "clique") val clique: List<String>
  ) {

    /**
     * True only when the clique is exactly ["none"]. A clique with "none" plus another entry gives
     * false.
     */
    private val noneOnly = (clique.contains("none") && clique.size == 1)

    /**
     * Returns only the name, so lists of states print as their names.
     */
    override fun toString(): String {
      return name
    }
  }

  /**
   * Each clique entry must be listed in hiddenStates. Otherwise construction throws
   * IllegalStateException, so a file with such an entry fails to parse.
   */
  init {
    observedStates.forEach { state ->
      state.clique.forEach { entry ->
        check(hiddenStates.contains(entry)) { "$entry attached to ${state.name} not found in hidden states." }
      }
    }
  }
}
