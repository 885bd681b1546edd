package app.web.utils

import android.net.Uri

/**
 * The string parsed as a Uri, or null when it cannot be parsed.
 */
fun String.toUriOrNull(): Uri? = runCatching { Uri.parse(this) }.getOrNull()
