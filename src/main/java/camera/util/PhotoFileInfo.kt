/*
 * Holds a saved photo's file URI together with its capture metadata.
 */
package camera.util

import java.net.URI
import androidx.camera.core.ImageCapture

data class PhotoFileInfo(
    val uri: URI,
    val metadata: ImageCapture.Metadata,
)
