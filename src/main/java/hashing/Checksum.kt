package hashing

import java.io.InputStream
import java.security.MessageDigest

/**
 * Reads the stream to its end and returns its MD5 digest as lowercase hex. The stream is closed
 * afterwards.
 */
fun InputStream.checksum(): String {
    val digest = MessageDigest.getInstance("MD5")
    use { stream ->
        val buffer = ByteArray(8 * 1024)
        while (true) {
            val read = stream.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    return digest.digest().joinToString("") { "%02x".format(it) }
}
