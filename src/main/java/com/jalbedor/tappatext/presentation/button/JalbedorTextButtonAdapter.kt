package com.jalbedor.tappatext.presentation.button

import android.content.Context
import androidx.annotation.Keep
import app.buttons.JalbedorTextButtons
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter

@Keep
class JalbedorTextButtonAdapter : ToolbarButtonAdapter {

  override fun create(
    context: Context,
    components: KeyboardComponents,
    button: KeyboardToolbarButton
  ): ActionButton {
    // Components go onto the shared JalbedorTextButtons object first, so the builder below sees this
    // keyboard's components.
    JalbedorTextButtons.apply { setComponents(components) }
    return JalbedorTextButtons.builder().build()
  }
}
