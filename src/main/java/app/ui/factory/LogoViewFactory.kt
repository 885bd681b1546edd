/*
 * Builds a ReturnButton labelled "logo" whose click opens the given label as a link, and does
 * nothing when that label is null or blank.
 */
package app.ui.factory

import app.keyboard.ReturnButton
import app.keyboard.utils.LinkOpener

class LogoViewFactory {
    internal fun createLogoView(linkNavigator: LinkOpener, label: String?): ReturnButton {
        return ReturnButton(onClick = {
            if (label != null && !label.isBlank()) {
                linkNavigator.openLink(label, true)
            }
        }).apply {
            this.label = "logo"
        }
    }
}
