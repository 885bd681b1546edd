/*
 * Opens a GET stream for one URL and keeps its connection so close can disconnect it; calling
 * close before open, or twice, does nothing because the field is then null.
 */
package theme

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads with an HTTP GET of the given URL.
 */
class UrlInputStreamProvider(private val url: String) : InputStreamProvider {
    private var connection: HttpURLConnection? = null

    override fun open(): InputStream {
        val opened = URL(url).openConnection() as HttpURLConnection
        opened.requestMethod = "GET"
        connection = opened
        return opened.inputStream
    }

    override fun close() {
        connection?.disconnect()
        connection = null
    }

    override fun chunkSize(): Int = CHUNK_SIZE

    private companion object {
        /**
         * 8 * 1024 = 8192 bytes per chunk.
         */
        const val CHUNK_SIZE = 8 * 1024
    }
}
