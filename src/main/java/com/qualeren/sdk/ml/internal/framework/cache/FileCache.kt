/*
 * Manages a directory under a working directory that files are written into. resolveFile keeps
 * names inside the current directory. replaceDirectory moves the current directory onto another
 * path under the working directory, and that path then becomes current.
 */
package com.qualeren.sdk.ml.internal.framework.cache

import com.qualeren.sdk.ml.MochaMlSdkException
import timber.log.Timber
import java.io.File

internal class FileCache(private val workingDirectory: File, val directory: String) {
    private var currentDirectory: File = File(workingDirectory, directory)

    fun createDirectory(name: String) {
        val outputDir = File(currentDirectory, name)
        val directoryCreated = outputDir.mkdirs()
        Timber.v("Creating directory `${outputDir.absolutePath}` : $directoryCreated")
    }

    fun resolveFile(name: String): File {
        Timber.v("Checking if `$name` exists...")

        if (!currentDirectory.exists()) {
            currentDirectory.mkdirs()
        }

        val filePath = File(currentDirectory, name)

        return filePath.also {
            val canonicalPath = filePath.canonicalPath
            val rootPath = currentDirectory.canonicalPath
            // Rejects names that escape the directory: with root /w/d, the name "../e/f" resolves
            // to /w/e/f and throws. Appending the separator stops a sibling such as /w/d2 from
            // passing the prefix test.
            if (canonicalPath != rootPath && !canonicalPath.startsWith(rootPath + File.separator)) {
                throw SecurityException("canonical path: ${filePath.canonicalPath} " +
                        "doesn't match intended root path: ${currentDirectory.canonicalPath}.")
            }
            Timber.v("->`${filePath.absoluteFile}` exists? ${filePath.exists()} " +
                    "isFile? ${filePath.isFile} isDir? ${filePath.isDirectory}")
        }
    }

    @Throws(MochaMlSdkException::class)
    fun replaceDirectory(directory: String) {
        val rootDirectory = File(workingDirectory, directory)
        if (rootDirectory.exists()) {
            rootDirectory.deleteRecursively()
        }
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs()
        }

        // If the rename fails, the current directory is deleted and the exception is thrown, while
        // currentDirectory keeps its old path.
        val renamed = currentDirectory.renameTo(rootDirectory)
        if (!renamed) {
            currentDirectory.deleteRecursively()
            throw MochaMlSdkException("Failed to make $currentDirectory replace $directory")
        }

        currentDirectory = rootDirectory
    }
}
