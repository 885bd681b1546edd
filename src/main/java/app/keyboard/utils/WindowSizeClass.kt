/*
 * Sorts a window width in dp into one of three size buckets.
 */
package app.keyboard.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class WindowSizeClass {
  COMPACT, // < 600dp
  MEDIUM, // 600-840dp
  EXPANDED, // >= 840dp
  ;

  companion object {
    fun fromWidth(widthDp: Dp): WindowSizeClass =
      when {
        // The checks are strict, so exactly 600dp gives MEDIUM and 840dp gives EXPANDED.
        widthDp < 600.dp -> COMPACT
        widthDp < 840.dp -> MEDIUM
        else -> EXPANDED
      }
  }
}
