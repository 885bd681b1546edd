/*
 * Wraps the vibe repository given at construction and returns that same instance.
 */
package com.qualeren.sdk.di

import com.qualeren.sdk.vibes.VibeRepository

class VibesModule(vibesRepository: VibeRepository) {

    private val vibesRepository = vibesRepository

    fun getVibesRepository() = vibesRepository
}
