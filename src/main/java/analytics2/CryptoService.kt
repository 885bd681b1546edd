package analytics2

import java.security.MessageDigest

/**
 * One-way hash of text that must not leave the device in clear (the last typed word).
 */
class CryptoService {
    /**
     * SHA-256 of the UTF-8 text, as lower-case hex.
     */
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
