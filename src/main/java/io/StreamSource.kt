package io

import java.io.InputStream

/**
 * A source of bytes that can be opened as a stream and knows its size.
 */
interface StreamSource {
    fun openInputStream(): InputStream

    fun size(): Long
}
