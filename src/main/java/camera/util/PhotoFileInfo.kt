package camera.util

import java.net.URI
import y.n0_2

/**
 * Result of a saved photo: file URI and metadata from the output options.
 */
data class PhotoFileInfo(
    val uri: URI,
    val metadata: n0_2.d_2,
)
