package app.editor

import android.content.Context
import androidx.annotation.Keep
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import com.jalbedor.buttons.ToolbarButtonAdapter
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton

/**
 * Makes the toolbar's clipboard (paste) button: the presenter of a new [EditorComponent] over the
 * keyboard's components.
 */
@Keep
class EditorButtonAdapter : ToolbarButtonAdapter {
    override fun create(context: Context, components: KeyboardComponents, button: KeyboardToolbarButton): ActionButton {
        return EditorComponent.create(components).getPresenter()
    }
}
