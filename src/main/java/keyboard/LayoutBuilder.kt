package keyboard

import android.content.Context
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsButton
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsContract

/**
 * Lays out the toolbar: the configured buttons that are visible, in their configured order, then
 * the keyboard's own settings button (the open settings panel's own, when the toolbar is rebuilt
 * while it shows).
 */
class LayoutBuilder(private val context: Context) : (KeyboardComponents, List<ActionButton>) -> List<ActionButton> {

    override fun invoke(components: KeyboardComponents, buttons: List<ActionButton>): List<ActionButton> =
        buttons.filter { it.isVisible } +
            ((components.keyboardHost().config as? SettingsContract.Presenter)?.button ?: SettingsButton.create(components))
}
