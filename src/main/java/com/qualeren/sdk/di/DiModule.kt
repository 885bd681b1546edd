package com.qualeren.sdk.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DiModule {
    /**
     * Each dispatcher is looked up only on first access.
     */
    val mainScope: CoroutineDispatcher by lazy { Dispatchers.Main }

    val defaultScope by lazy { Dispatchers.IO }

    private val ioScope by lazy { Dispatchers.Default }
}
