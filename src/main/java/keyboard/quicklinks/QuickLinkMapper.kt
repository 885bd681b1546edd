package keyboard.quicklinks

import com.qualeren.sdk.QuickLink
import app.quicklinks.QuickLinksPluginItem

// Only links with a non-blank title and thumbnail become list items.
fun QuickLink.toCardItem(): QuickLinksPluginItem? =
    title
        ?.takeIf { !it.isBlank() }
        ?.let { title ->
            thumbnail
                ?.takeIf { thumbnail -> !thumbnail.isBlank() }
                ?.let { thumbnail ->
                    QuickLinksPluginItem(title, thumbnail)
                }
        }
