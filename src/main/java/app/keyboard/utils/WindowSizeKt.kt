/*
 * Works out the size class of the current window and scales dp and sp sizes by that class.
 * windowSize reads the window bounds in pixels and turns them into dp with the current density.
 * The class then picks a factor: 0.7 or 0.8 for COMPACT, 1.0 for MEDIUM and 1.2 for EXPANDED.
 */
package app.keyboard.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.window.layout.WindowMetricsCalculator

@Composable
fun windowSize(context: Context): WindowSizeClass {
  val configuration = LocalConfiguration.current
  // The metrics are kept across recompositions and read again only when the configuration changes,
  // as on rotation.
  val windowInfo = remember(configuration) { WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context) }
  val density = LocalDensity.current
  // Pixel width divided by density. For example, 1080 px at density 2.625 gives about 411dp, which
  // is COMPACT.
  val widthDp = with(density) { windowInfo.bounds.toComposeRect().size.toDpSize() }.width
  return WindowSizeClass.fromWidth(widthDp)
}

// Scale dimensions based on screen size
fun WindowSizeClass.scaledDp(
  baseSize: Int,
): Dp {
  // For example, a base of 20 gives 14dp on COMPACT and 24dp on EXPANDED.
  return baseSize
    .times(
      when (this) {
        WindowSizeClass.COMPACT -> 0.7f
        WindowSizeClass.MEDIUM -> 1.0f
        WindowSizeClass.EXPANDED -> 1.2f
      },
    ).dp
}

fun WindowSizeClass.scaledSp(
  baseSize: Int,
): TextUnit {
  // For example, a base of 20 gives 16sp on COMPACT and 24sp on EXPANDED.
  return baseSize
    .times(
      when (this) {
        WindowSizeClass.COMPACT -> 0.8f
        WindowSizeClass.MEDIUM -> 1.0f
        WindowSizeClass.EXPANDED -> 1.2f
      },
    ).sp
}
