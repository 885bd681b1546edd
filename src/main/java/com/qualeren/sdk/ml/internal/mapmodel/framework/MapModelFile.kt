package com.qualeren.sdk.ml.internal.mapmodel.framework

import java.io.File

/**
 * A downloaded categorisation map of a map model.
 */
internal class MapModelFile(val file: File)
