package keyboard

import android.content.Context
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents

/**
 * Lays out the toolbar: the configured buttons that are visible, in their configured order.
 */
class LayoutBuilder(private val context: Context) : (KeyboardComponents, List<ActionButton>) -> List<ActionButton> {

    override fun invoke(components: KeyboardComponents, buttons: List<ActionButton>): List<ActionButton> =
        buttons.filter { it.isVisible }
}
