/*
 * Draws a horizontal strip of skin-tone variants, one square cell per string in skinTones, and
 * reports the tapped string through onSkinToneSelected. The caller supplies the cell size, the
 * four paddings and the background colour, and nothing here keeps state, so the list and the
 * callback alone decide what is shown and reported.
 */
package emoji.popup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList

/**
 * One row of the skin-tone variations of an emoji; tapping one reports it.
 */
@Composable
fun EmojiSkinToneSelector(
    emojiSize: Dp,
    skinTones: ImmutableList<String>,
    onSkinToneSelected: (String) -> Unit,
    contentPaddingTop: Dp,
    contentPaddingBottom: Dp,
    contentPaddingStart: Dp,
    contentPaddingEnd: Dp,
    backgroundColor: Color,
) {
    // Background comes before padding in the modifier chain, so the colour also fills the padded
    // margin around the cells.
    Row(
        modifier =
            Modifier
                .background(backgroundColor)
                .padding(
                    start = contentPaddingStart,
                    top = contentPaddingTop,
                    end = contentPaddingEnd,
                    bottom = contentPaddingBottom,
                ),
    ) {
        // Cells follow list order, and an empty list leaves only the padded background. The glyph
        // is three quarters of the cell, converted to sp: five tones at 32 dp give a row 160 dp
        // wide, each glyph 24 dp.
        skinTones.forEach { skinTone ->
            Box(
                modifier =
                    Modifier
                        .size(emojiSize)
                        .clickable { onSkinToneSelected(skinTone) },
                contentAlignment = Alignment.Center,
            ) {
                // The glyph fills most of its cell.
                Text(
                    text = skinTone,
                    fontSize = with(LocalDensity.current) { (emojiSize * 0.75f).toSp() },
                )
            }
        }
    }
}
