package editor.mime

import android.content.ClipDescription
import com.qualeren.sdk.Vibe

data class VibeCapability(
  val editorMimeTypes: List<String>,
  val intentMimeTypes: List<String>,
) {
  /**
   * Returns `true` if the provided format is supported by the editor and `false` otherwise.
   */
  fun supportsFormat(format: Vibe.Creative): Boolean = format.type in editorMimeTypes

  /**
   * Returns the widest format among those that the editor supports, falling back to those that some editor-related intent supports.
   * Returns `null` if there is no supported format.
   */
  fun selectFormat(formats: List<Vibe.Creative>?): Vibe.Creative? {
    fun findLargestMatch(mimeTypes: List<String>) = mimeTypes.firstNotNullOfOrNull { mimeType ->
      formats?.filter { ClipDescription.compareMimeTypes(it.type, mimeType) }?.maxByOrNull { it.width }
    }

    // Intent-supported types are only consulted when no editor type matches.
    return findLargestMatch(editorMimeTypes) ?: findLargestMatch(intentMimeTypes)
  }

  companion object {
    const val MAX_SIZE = 8
  }
}
