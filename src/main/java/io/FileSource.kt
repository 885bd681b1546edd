/*
 * Wraps a File as a stream source that opens it, reports its length and compares by file.
 */
package io

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

class FileSource private constructor(val file: File) : StreamSource {
    companion object {
        @JvmStatic
        fun of(file: File): FileSource = FileSource(file)

        /**
         * Gives null for a null file instead of building a source.
         */
        @JvmStatic
        fun ofNullable(file: File?): FileSource? = file?.let { FileSource(file) }
    }

    @Throws(FileNotFoundException::class)
    override fun openInputStream(): InputStream = file.inputStream()

    // Two sources are equal when they point at the same file
    override fun equals(other: Any?): Boolean = other is FileSource && file == other.file

    override fun hashCode(): Int = file.hashCode()

    /**
     * File.length returns 0 for a missing file instead of throwing, unlike openInputStream.
     */
    override fun size(): Long = file.length()
}
