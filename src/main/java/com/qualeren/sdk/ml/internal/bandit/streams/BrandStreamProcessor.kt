/*
 * Implements BanditStream with only two private dependencies: a BrandInference and a Brands
 * instance.
 */
package com.qualeren.sdk.ml.internal.bandit.streams

import com.qualeren.sdk.ml.internal.brands.BrandInference
import com.qualeren.sdk.ml.internal.brands.Brands

internal class BrandStreamProcessor(
    private val brandInference: BrandInference,
    private val brands: Brands,
) : BanditStream
