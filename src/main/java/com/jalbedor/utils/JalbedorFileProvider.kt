package com.jalbedor.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * FileProvider subclass used to provide content:// URIs for files.
 */
class JalbedorFileProvider : FileProvider() {

    companion object {
        fun getUriForFile(context: Context, authority: String, file: File): Uri {
            // Delegates to FileProvider, which throws IllegalArgumentException for files outside
            // the configured paths.
            return FileProvider.getUriForFile(context, authority, file)
        }
    }
}
