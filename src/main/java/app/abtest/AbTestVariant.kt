/*
 * Lists the A/B test variants, each carrying the string key that names it.
 */
package app.abtest

enum class AbTestVariant(val key: String) {
    CONTROL("control"),
    BANNER_ADS_REMOVED("var_bannerads_removed");

    companion object {
        private val BY_KEY = entries.associateBy { it.key }
    }
}
