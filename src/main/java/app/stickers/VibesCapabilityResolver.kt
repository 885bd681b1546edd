package app.stickers

import android.content.Context
import editor.mime.EditorCapabilityProvider

/**
 * What sticker formats the focused editor accepts: animated/static WebP first, then PNG.
 */
internal class VibesCapabilityResolver(context: Context) :
    EditorCapabilityProvider(context, listOf("image/webp", "image/png"))
