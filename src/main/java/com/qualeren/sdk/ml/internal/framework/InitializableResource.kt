/*
 * Tracks whether a named resource is ready and re-initializes it when the version stored in
 * preferences changes. The constructor registers the resource's file with the library. Subclasses
 * call ensureInitialized, which relies on checkUpdateRequired and attemptInitialize; both can be
 * overridden and take callbacks.
 */
package com.qualeren.sdk.ml.internal.framework

import com.qualeren.sdk.ml.internal.framework.cache.FilesLibrary
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences

internal abstract class InitializableResource(
    val name: String,
    fileUrl: String,
    versionFileName: String,
    filesLibrary: FilesLibrary,
    private val preferences: VersionPreferences
) {
    private var initialized = false

    /**
     * Version captured at the last initialization attempt; it is compared against preferences to
     * detect an update.
     */
    private var savedVersion: String? = preferences.getVersion(name)

    init {
        filesLibrary.register(name, fileUrl, versionFileName)
    }

    protected open fun attemptInitialize(
        initializeCallback: () -> Boolean = { true }
    ): Boolean {
        savedVersion = preferences.getVersion(name)
        return initializeCallback()
            .also { initialized = it }
    }

    protected open fun checkUpdateRequired(
        deinitializeCallback: () -> Unit = {}
    ): Boolean {
        return (savedVersion != preferences.getVersion(name))
            .also {
                if (it) {
                    deinitializeCallback()
                    // Clearing the flag makes ensureInitialized go on to run attemptInitialize
                    // within the same call.
                    initialized = false
                }
            }
    }

    // Drops the current state when the stored version changed, then initializes if needed.
    protected fun ensureInitialized(): Boolean {
        return when {
            initialized -> checkUpdateRequired()
            else -> true
        }
            .let {
                when {
                    initialized -> true
                    else -> attemptInitialize()
                }
            }
    }
}
