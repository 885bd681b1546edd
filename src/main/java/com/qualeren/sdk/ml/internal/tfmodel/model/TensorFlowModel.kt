/*
 * Wraps a TensorFlow Lite interpreter loaded from a model file and runs inference on a single
 * input. If loading fails, the error is reported and the interpreter stays null, after which
 * predict throws from requireNotNull.
 */
package com.qualeren.sdk.ml.internal.tfmodel.model

import com.qualeren.sdk.ml.internal.SdkRegistry
import logging.Logger
import org.tensorflow.lite.Interpreter
import java.io.File

internal class TensorFlowModel(private val tensorFlowFile: File) {

    private var interpreter: Interpreter? = null

    init {
        interpreter = try {
            Interpreter(tensorFlowFile)
        } catch (throwable: Throwable) {
            SdkRegistry.reportError("Failed to process: ${tensorFlowFile.name}", throwable)
            null
        }
    }

    fun close() = interpreter?.close()

    fun predict(tokens: IntArray): DoubleArray {
        val inputArray = arrayOf(tokens)
        requireNotNull(interpreter).run {
            val outputLength = getOutputTensor(0).numElements()
            // The output is a batch of one row, sized from the model's first output tensor. If run
            // fails, the error is reported and the zero-filled row is still returned.
            val output = Array(1) { FloatArray(outputLength) }
            try {
                Logger.verbose("outputLength=$outputLength")
                Logger.debug("MODEL INPUT: ${inputArray[0].contentToString()}")
                interpreter?.run(inputArray, output)
            } catch (throwable: Throwable) {
                SdkRegistry.reportError("${tensorFlowFile.name} didn't process: $tokens", throwable)
            } finally {
                Logger.debug("MODEL OUTPUT: ${output[0].contentToString()}")
            }
            return output[0].map { it.toDouble() }.toDoubleArray()
        }
    }
}
