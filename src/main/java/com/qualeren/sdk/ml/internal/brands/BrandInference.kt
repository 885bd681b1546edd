/*
 * Keeps the SDK database, Brands and a MapModelLoader together. Its companion object is private
 * and declares no members.
 */
package com.qualeren.sdk.ml.internal.brands

import com.qualeren.sdk.ml.MlSdkDatabase
import com.qualeren.sdk.ml.internal.mapmodel.MapModelLoader

internal class BrandInference(
    private val database: MlSdkDatabase,
    private val brands: Brands,
    private val hiLoMapModel: MapModelLoader,
) {
    private companion object
}
