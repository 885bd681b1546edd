/*
 * Exposes two image operations to React Native callers, each ending by resolving or rejecting the
 * given promise. One reads EXIF tags plus file size and extension. The other compresses an image
 * through automatic or manual processing, then deletes the resolved input.
 */
package app.image

import android.media.ExifInterface
import android.net.Uri
import app.utils.MediaUtils
import app.utils.delete
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import java.io.File

class ImageModule(private val reactContext: ReactApplicationContext) {

  fun readMetadata(filePath: String, promise: Promise) {
    try {
      val uri = MediaUtils.resolvePath(filePath, reactContext)
      val imagePath = Uri.parse(uri).path
      val metadata = Arguments.createMap()
      val file = File(imagePath)
      // Integer division truncates before the conversion, so a 1,500-byte file reports 1.0 KB.
      val sizeKB = (file.length() / 1024).toDouble()
      val exif = ExifInterface(imagePath!!)

      MediaUtils.EXIF_TAGS.forEach { tag ->
        exif.getAttribute(tag)?.let { value -> metadata.putString(tag, value) }
      }

      // Takes the text after the last dot; with no dot, lastIndexOf gives -1, so the whole string
      // is returned.
      val extension = uri!!.substring(uri.lastIndexOf(".") + 1)
      metadata.putDouble("size", sizeKB)
      metadata.putString("extension", extension)
      promise.resolve(metadata)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  fun compressImage(imagePath: String, optionMap: ReadableMap, promise: Promise) {
    try {
      val options = ImageOptions.fromMap(optionMap)
      val inputFile = MediaUtils.resolvePath(imagePath, reactContext, options.maxWidth, options.maxHeight)

      // Only the auto resize mode takes the automatic path; every other mode goes to manual
      // processing.
      val outputPath = when (options.resizeMode) {
        ImageOptions.ResizeMode.auto -> ImageCompressor.processAuto(inputFile, options, reactContext)
        else -> ImageCompressor.processManual(inputFile, options, reactContext)
      }

      promise.resolve(outputPath)
      // The resolved input file is deleted after the output path has been handed back.
      delete(inputFile)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }
}
