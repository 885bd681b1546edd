/*
 * Holds the SDK database and two separate MapModelLoader instances. Its private companion object
 * declares no members.
 */
package com.qualeren.sdk.ml.internal.brands

import com.qualeren.sdk.ml.MlSdkDatabase
import com.qualeren.sdk.ml.internal.mapmodel.MapModelLoader

internal class Brands(
    private val database: MlSdkDatabase,
    private val hiLoMapModel: MapModelLoader,
    private val hiGoMapModel: MapModelLoader,
) {
    private companion object
}
