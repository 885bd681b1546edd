/*
 * Implements BanditStream by holding a TensorFlowModel, a MapModelLoader and Brands. Unlike
 * BrandStreamProcessor, it takes the model objects directly rather than going through
 * BrandInference.
 */
package com.qualeren.sdk.ml.internal.bandit.streams

import com.qualeren.sdk.ml.internal.brands.Brands
import com.qualeren.sdk.ml.internal.mapmodel.MapModelLoader
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel

internal class TensorFlowStreamProcessor(
    private val hiTensorFlowModel: TensorFlowModel,
    private val hiLoMapModel: MapModelLoader,
    private val brands: Brands,
) : BanditStream
