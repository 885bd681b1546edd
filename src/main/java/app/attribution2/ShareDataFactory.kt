/*
 * Builds a ShareData.Params by assigning each argument to the matching field of a new instance.
 * The attribution maps, config, config-from-network flag, icon and name are assigned directly,
 * while the size rectangle and the keyboard position are split into separate width/height and x/y
 * fields.
 */
package app.attribution2

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import app.attribution.ShareData

object ShareDataFactory {
    @JvmStatic
    fun create(
        componentAttribution: Map<String?, String?>,
        shortcutAttribution: Map<String?, String?>,
        userAttribution: Map<String?, String?>?,
        userAttributionUnset: Map<String?, String?>?,
        size: Rect?,
        name: String?,
        kbPosition: PointF?,
        uspMap: Map<String?, Any?>?,
        jsonConfig: Any?,
        configFromNetwork: Boolean,
        appIcon: Uri?
    ): ShareData.Params {
        val shareData = ShareData.Params()

        // A null size leaves width and height at the Params defaults. A Rect from (10,20) to
        // (110,70) gives width 100 and height 50.
        size?.let {
            shareData.width = it.width()
            shareData.height = it.height()
        }

        shareData.name = name

        // A null position leaves kbPositionX and kbPositionY untouched; otherwise x and y are
        // copied as floats.
        kbPosition?.let {
            shareData.kbPositionX = it.x
            shareData.kbPositionY = it.y
        }

        shareData.jsonConfig = jsonConfig
        shareData.configFromNetwork = configFromNetwork
        shareData.appIcon = appIcon
        shareData.userAttribution = userAttribution
        shareData.uspMap = uspMap
        shareData.shortcutAttribution = shortcutAttribution
        shareData.componentAttribution = componentAttribution
        shareData.userAttributionUnset = userAttributionUnset

        return shareData
    }
}
