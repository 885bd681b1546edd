/*
 * Bundles the three file handles that a cached TensorFlow model needs.
 */
package com.qualeren.sdk.ml.internal.tfmodel.framework

import java.io.File

internal data class TensorFlowFiles(
    val categoriesFile: File,
    val topicsFile: File,
    val tensorFlowFile: File
)
