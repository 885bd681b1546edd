/*
 * Builds the keyboard toolbar's themes button: create passes the keyboard components to
 * ThemesComponent.create and returns the view that component produces, ignoring the context and
 * the button argument.
 */
package com.qualeren.keyboard.themesButton

import android.content.Context
import androidx.annotation.Keep
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter
import themes.ui.ThemesComponent

@Keep
class ThemesButtonAdapter : ToolbarButtonAdapter {
    override fun create(context: Context, components: KeyboardComponents, button: KeyboardToolbarButton): ActionButton {
        return ThemesComponent.create(components).createView()
    }
}
