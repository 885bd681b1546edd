package imagecodec

import com.facebook.imagepipeline.image.EncodedImage

/**
 * Exception that carries the encoded image it relates to.
 */
public class EncodedImageException(
    message: String?,
    /**
     * The encoded image that was processed when this exception was thrown.
     */
    public val encodedImage: EncodedImage,
) : RuntimeException(message)
