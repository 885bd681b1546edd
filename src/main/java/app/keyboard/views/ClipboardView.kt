/*
 * Builds a header row for clipboard content: a title whose text and icon tint follow the keyboard
 * styles, with two taps wired to callbacks. Tapping the title logs a clipboard button event and
 * then calls onClipboardClicked; tapping the header image calls onClipboardViewClosed. Both
 * callbacks start as no-ops and are read at tap time, so they can be assigned after construction.
 */
package app.keyboard.views

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.widget.LinearLayout
import app.di.AppContainer
import app.keyboard.ui.KeyboardBackgroundDrawables
import app.keyboard.utils.getThemedLayoutInflater
import app.ui.bindings.HeaderBinding

class ClipboardView(context: Context) : LinearLayout(context) {

    /**
     * Declared before init, because initializers run in textual order and init uses the binding.
     */
    private val binding = HeaderBinding.inflate(context.getThemedLayoutInflater(), this)

    var text: String = ""
        set(value) {
            field = value
            binding.titleView.text = value
        }

    /**
     * Assigning null stores it but leaves the previous styling on the views.
     */
    var styles: KeyboardBackgroundDrawables? = null
        set(value) {
            field = value
            if (value != null) applyStyles(it = value)
        }

    /**
     * Tints each non-null compound drawable of the title with SRC_IN, so only its shape remains,
     * drawn in the key text color. API 29 and later use BlendModeColorFilter; older versions use
     * the deprecated PorterDuff overload.
     */
    private fun applyStyles(it: KeyboardBackgroundDrawables) {
        binding.header.root.setImageDrawable(it.popupBackground)
        val color = it.keyTextColor
        binding.titleView.compoundDrawables.filterNotNull().forEach { drawable ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.colorFilter = BlendModeColorFilter(
                    color,
                    BlendMode.SRC_IN
                )
            } else {
                @Suppress("DEPRECATION")
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
        binding.titleView.setTextColor(it.keyTextColor)
    }

    var onClipboardClicked: () -> Unit = {}
    var onClipboardViewClosed: () -> Unit = {}

    init {
        orientation = HORIZONTAL
        // Generates a fresh id for this view at construction.
        id = generateViewId()
        binding.header.root.setOnClickListener {
            onClipboardViewClosed.invoke()
        }
        bindListeners()
    }

    private fun bindListeners() {
        binding.titleView.setOnClickListener {
            AppContainer.instance
                .settingsStore()
                .setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "clipboard",
                        screen = AnalyticsScreen.clipboardSuggestionsScreen()
                    )
                )
            onClipboardClicked.invoke()
        }
    }

}
