package com.qualeren.sdk.ml.internal.viterbi.framework

import java.io.File

/** Holder for the files required to run the Viterbi model. */
internal data class ViterbiFiles(
  val transitionMatrixFile: File,
  val stateConfigurationFile: File,
  val keywordsFile: File,
)
