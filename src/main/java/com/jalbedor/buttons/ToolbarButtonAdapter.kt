package com.jalbedor.buttons

import android.content.Context
import androidx.annotation.Keep
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents

/**
 * Interface for creating custom keyboard buttons on the Toolbar
 */
@Keep
interface ToolbarButtonAdapter {
    /**
     * The nullable result lets an implementation return no button for the given toolbar
     * configuration.
     */
    fun create(
        context: Context,
        components: KeyboardComponents,
        button: KeyboardToolbarButton
    ): ActionButton?
}
