/*
 * Base for libraries that hold the application context and accept file registrations by name.
 */
package com.qualeren.sdk.ml.internal.framework.cache

import android.content.Context

internal abstract class FilesLibrary(private val appContext: Context) {
    val context: Context
        get() = appContext

    internal abstract fun register(name: String, fileUrl: String, versionFileName: String)
}
