package com.qualeren.sdk.di

object ScopeProvider {

    /**
     * A single DiModule is built on the first getDefaultScope call and shared afterwards.
     */
    private val diModule by lazy { DiModule() }

    fun getDefaultScope() = diModule.defaultScope
}
