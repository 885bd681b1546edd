/*
 * Holds the process-wide DI components and the error callback used across the SDK. reportError
 * wraps a message and its cause, logs it through Timber, and then passes it to trackError.
 */
package com.qualeren.sdk.ml.internal

import com.qualeren.sdk.ml.MochaMlSdkException
import com.qualeren.sdk.ml.internal.di.component.MainInjector
import com.qualeren.sdk.ml.internal.di.component.ModelsComponent
import timber.log.Timber

public object SdkRegistry {
    /**
     * This must be assigned before reportError runs, or reading the unset lateinit throws.
     */
    public lateinit var trackError: (MochaMlSdkException) -> Unit
    public var appComponent: ModelsComponent? = null
    public var databaseComponent: MainInjector? = null

    public fun reportError(message: String, error: Throwable) {
        val exception = MochaMlSdkException(message, error)
        Timber.e(exception)
        trackError(exception)
    }
}
