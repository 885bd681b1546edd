package app.gifs

import android.content.Context
import editor.mime.EditorCapabilityProvider

/**
 * Whether the focused editor accepts GIFs.
 */
internal class GifsCapabilityResolver(context: Context) :
    EditorCapabilityProvider(context, listOf("image/gif"))
