/*
 * Lays out a horizontal strip that wraps a SuggestionStripView beside a header image. It forwards
 * listener binding, suggestion updates and the more-suggestions height straight to that view.
 * Tapping the header image calls onSuggestionsClosed, a no-op until assigned. Setting styles
 * re-themes the strip and sets the header image from popupBackground.
 */
package app.keyboard.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.keyboard.ui.KeyboardBackgroundDrawables
import app.keyboard.utils.getThemedLayoutInflater
import app.ui.bindings.SuggestionStripBinding
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView

class SuggestionStripLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = SuggestionStripBinding.inflate(context.getThemedLayoutInflater(), this)
    var styles: KeyboardBackgroundDrawables? = null
        set(value) {
            field = value
            // A null value is stored without touching the views.
            if (value != null) applyStyles(it = value)
        }

    /**
     * The getter reads through the binding on each access rather than holding its own reference.
     */
    val stripView: SuggestionStripView get() = binding.suggestionStripView

    var onSuggestionsClosed: () -> Unit = {}

    init {
        orientation = LinearLayout.HORIZONTAL
        binding.header.root.setOnClickListener {
            onSuggestionsClosed.invoke()
        }
    }

    private fun applyStyles(it: KeyboardBackgroundDrawables) {
        binding.suggestionStripView.refreshTheme()
        binding.header.root.setImageDrawable(it.popupBackground)
    }

    fun bindListener(listener: SuggestionStripView.Listener, inputView: View) {
        binding.suggestionStripView.attachListener(listener, inputView)
    }

    fun setSuggestions(suggestedWords: SuggestedWords, reset: Boolean) {
        binding.suggestionStripView.showSuggestions(suggestedWords, reset)
    }

    fun setMoreSuggestionsHeight(height: Int) {
        binding.suggestionStripView.setMoreSuggestionsHeight(height)
    }

}
