/*
 * Passes through only text, modifier, font size and weight to the Material 3 Text; every other
 * Material parameter keeps its default.
 */
package app.keyboard.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * The keyboard's text element for Compose screens.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) {
    // The fully qualified name is required because material3.Text is not imported, so a plain Text
    // call would resolve to this function and recurse.
    androidx.compose.material3.Text(text = text, modifier = modifier, fontSize = fontSize, fontWeight = fontWeight)
}
