package fonts

/**
 * Signing certificates of the Google Play services font provider, as FontRequest takes them.
 * The certificate bytes are not in the tree (an app usually gets them as the resource array
 * com_google_android_gms_fonts_certs); until they are added the list is empty and the provider
 * cannot be verified, so the downloadable emoji font does not load and EmojiCompat reports failure.
 */
object FontCertificates {
    val certificates: List<List<ByteArray>> = emptyList()
}
