/*
 * Groups the brand data, separate keyboard and click BanditStream instances, a state cache and a
 * directory. Only contextBandit is a var, so it alone can be reassigned within the class.
 */
package com.qualeren.sdk.ml.internal.bandit

import com.qualeren.sdk.ml.internal.bandit.streams.BanditStream
import com.qualeren.sdk.ml.internal.brands.Brands

internal class BanditEngine(
    private val brands: Brands,
    private val keyboardStreamProcessor: BanditStream,
    private val clickStreamProcessor: BanditStream,
    private val contextUpdateCache: BanditState,
    private var contextBandit: BanditDirectory,
)
