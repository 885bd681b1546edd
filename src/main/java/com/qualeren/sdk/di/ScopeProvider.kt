package com.qualeren.sdk.di

object ScopeProvider {

    /**
     * A single DiModule is built on the first getIoDispatcher call and shared afterwards.
     */
    private val diModule by lazy { DiModule() }

    fun getIoDispatcher() = diModule.ioDispatcher
}
