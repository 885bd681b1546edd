/*
 * Adds Density conversions: an Int read as pixels to sp, sp to whole pixels, and a DpSize to an
 * IntSize with each side rounded separately.
 */
package app.ui.util2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit

/**
 * Unit conversion extensions for [Density].
 */

fun Density.toSpSize(value: Int): TextUnit = value.toSp()

fun Density.roundToPx(value: TextUnit): Int = value.roundToPx()

fun Density.toIntSize(size: DpSize): IntSize =
    IntSize(size.width.roundToPx(), size.height.roundToPx())
