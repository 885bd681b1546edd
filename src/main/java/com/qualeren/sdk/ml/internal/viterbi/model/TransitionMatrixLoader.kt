package com.qualeren.sdk.ml.internal.viterbi.model

import com.qualeren.sdk.ml.internal.SdkRegistry
import java.io.File

/**
 * Opens Transition file and loads it.
 *
 * @param transitionMatrixFile - csv file with transition information.
 */
class TransitionMatrixLoader(transitionMatrixFile: File) {
  var transitionMatrix: List<List<Double>>? = null

  init {
    try {
      val rows = mutableListOf<List<Double>>()
      // The first line is a header and is never parsed.
      var skippedHeader = false

      transitionMatrixFile.forEachLine { line ->
        if (skippedHeader) {
          // Skip the leading non-numeric cells (the row label) before the values.
          val values = line.split(',').dropWhile { it.toDoubleOrNull() == null }
          // For example, "row,0.2,0.8" gives [0.2, 0.8]. A non-numeric cell after the first number
          // throws and abandons the whole matrix.
          rows.add(values.map { it.toDouble() })
        } else {
          skippedHeader = true
        }
      }
      // The matrix is assigned only after every row parses. On any failure it stays null.
      transitionMatrix = rows
    } catch (error: Throwable) {
      SdkRegistry.reportError("Failed to process: ${transitionMatrixFile.getName()}", error)
    }
  }

}
