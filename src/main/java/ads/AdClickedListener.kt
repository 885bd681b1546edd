package ads

/**
 * Told when the user clicks an ad.
 */
fun interface AdClickedListener {
    fun onAdClicked()
}
