/*
 * Supplies the keyboard toolbar's browser action button: each create call first initializes
 * BrowserHolder's keyboard from the given components, then returns BrowserHolder's shared
 * browserKeyboard.
 */
package com.jalbedor.browser

import android.content.Context
import androidx.annotation.Keep
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import browser.BrowserHolder
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter

@Keep
class BrowserButtonAdapter : ToolbarButtonAdapter {
    override fun create(context: Context, components: KeyboardComponents, button: KeyboardToolbarButton): ActionButton {
        BrowserHolder.initKeyboard(components)
        return BrowserHolder.browserKeyboard
    }
}
