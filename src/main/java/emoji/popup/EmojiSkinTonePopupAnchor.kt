/*
 * Draws a square box of the given size filled with the given color, with only its two bottom
 * corners rounded by 18 percent of the shape's size.
 */
package emoji.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun EmojiSkinTonePopupAnchor(
    size: Dp,
    color: Color,
) {
    Box(
        modifier =
            Modifier
                .size(size, size)
                .background(color, RoundedCornerShape(bottomEndPercent = 18, bottomStartPercent = 18)),
    )
}
