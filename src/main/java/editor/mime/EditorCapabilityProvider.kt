package editor.mime

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.core.view.inputmethod.EditorInfoCompat

internal abstract class EditorCapabilityProvider(
  context: Context,
  protected val neededMimeTypes: List<String>,
) {
  private val packageManager = context.packageManager

  /**
   * Calculates the MIME types that are supported by the editor extracted from the editor info compared to the needed ones.
   */
  protected open fun getEditorMimeTypes(editorInfo: EditorInfo): List<String> {
    val contentMimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo)
    // The result keeps the order of neededMimeTypes, which selectFormat treats as priority order.
    return neededMimeTypes.filter { neededMimeType ->
      contentMimeTypes.any {
        ClipDescription.compareMimeTypes(neededMimeType, it)
      }
    }
  }

  private fun getIntentMimeTypes(editorInfo: EditorInfo): List<String> {
    // Extract the editor action.
    val action = editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION

    // The expected action is IME_ACTION_NONE for Instagram and IME_ACTION_SEND for other editors.
    val isInstagramAction = when {
      editorInfo.packageName == "com.instagram.android" -> EditorInfo.IME_ACTION_NONE
      else -> EditorInfo.IME_ACTION_SEND
    } == action

    // The flag is true for any editor whose action matches its expected action, not only for that
    // package.
    return if (isInstagramAction) {
      neededMimeTypes.mapNotNull {
        val intent = Intent().apply {
          type = it
          setPackage(editorInfo.packageName)
        }

        // A type is kept only if the editor's own package has an activity that resolves an intent
        // of that type.
        if (intent.resolveActivity(packageManager) != null) it else null
      }
    } else {
      emptyList()
    }
  }

  /**
   * Builds a capability object if the editor provides Vibes support.
   */
  fun buildCapability(editorInfo: EditorInfo?): VibeCapability? {
    if (editorInfo == null) return null

    // Without a package name no capability can be built.
    editorInfo.packageName ?: return null

    val editorMimeTypes = getEditorMimeTypes(editorInfo)
    val intentMimeTypes = getIntentMimeTypes(editorInfo)

    return when {
      // A capability exists when either list is non-empty, so editorMimeTypes may be empty here.
      editorMimeTypes.isNotEmpty() || intentMimeTypes.isNotEmpty() -> {
        VibeCapability(
          editorMimeTypes = editorMimeTypes,
          intentMimeTypes = intentMimeTypes,
        )
      }

      else -> null
    }
  }
}
