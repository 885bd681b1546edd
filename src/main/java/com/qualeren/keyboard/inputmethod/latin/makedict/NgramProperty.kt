package com.qualeren.keyboard.inputmethod.latin.makedict

import com.qualeren.keyboard.inputmethod.latin.NgramContext

/**
 * A word that follows the words of [ngramContext].
 */
data class NgramProperty(
    @JvmField val targetWord: WeightedString,
    @JvmField val ngramContext: NgramContext,
)
