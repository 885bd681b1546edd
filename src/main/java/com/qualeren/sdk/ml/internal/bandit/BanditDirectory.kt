/*
 * Holds one private directory string and declares no members of its own.
 */
package com.qualeren.sdk.ml.internal.bandit

internal class BanditDirectory(
    private val banditDirectory: String,
)
