package app.attribution

import android.net.Uri

/**
 * What is shared about the keyboard with an attribution partner.
 */
class ShareData {
    /**
     * Mutable parameters; each keeps its default until set.
     */
    class Params {
        var width: Int = 0
        var height: Int = 0
        var name: String? = null
        var kbPositionX: Float = 0f
        var kbPositionY: Float = 0f
        var jsonConfig: Any? = null
        var configFromNetwork: Boolean = false
        var appIcon: Uri? = null
        var userAttribution: Map<String?, String?>? = null
        var uspMap: Map<String?, Any?>? = null
        var shortcutAttribution: Map<String?, String?>? = null
        var componentAttribution: Map<String?, String?>? = null
        var userAttributionUnset: Map<String?, String?>? = null
    }
}
