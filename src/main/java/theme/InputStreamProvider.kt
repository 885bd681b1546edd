package theme

import java.io.InputStream

/**
 * Source of a theme download.
 */
interface InputStreamProvider {
    fun open(): InputStream
    fun close()
    fun chunkSize(): Int
}
