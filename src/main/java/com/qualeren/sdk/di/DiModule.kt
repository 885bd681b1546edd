/*
 * Supplies the main, IO and default coroutine dispatchers, each fetched lazily on first read.
 */
package com.qualeren.sdk.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DiModule {
    val mainDispatcher: CoroutineDispatcher by lazy { Dispatchers.Main }

    val ioDispatcher by lazy { Dispatchers.IO }

    private val defaultDispatcher by lazy { Dispatchers.Default }
}
