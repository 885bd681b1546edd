package keyboard.links

import android.net.Uri

/**
 * Deeplink of the activation config.
 */
object DeepLinks {
    /**
     * Returns the url when it has a scheme (for example "myapp://open"), else an empty string,
     * which means no deeplink.
     */
    fun parse(url: String): String =
        if (Uri.parse(url.trim()).scheme.isNullOrEmpty()) "" else url.trim()
}
