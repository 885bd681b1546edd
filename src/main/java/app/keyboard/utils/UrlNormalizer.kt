package app.keyboard.utils

object UrlNormalizer {
  fun normalizeUrl(url: String): String {
    return if (url.startsWith("http://") || url.startsWith("https://")) {
      url
    } else {
      "https://$url"
    }
  }
}
