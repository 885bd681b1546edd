package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.di.AppContainer
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords

/**
 * Lays the first words into the strip, sharing its width, and sizes the more-suggestions panel
 * for the rest.
 */
class SuggestionStripLayoutHelper(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
    private val wordViews: List<TextView>,
) {

    private val density = context.resources.displayMetrics.density
    private val rowHeight: Int = (MORE_SUGGESTIONS_ROW_HEIGHT_DP * density).toInt()
    private val moreSuggestionsBottomGap: Int = (MORE_SUGGESTIONS_BOTTOM_GAP_DP * density).toInt()
    private var maxMoreSuggestionsRows: Int = MAX_MORE_SUGGESTIONS_ROWS

    /**
     * Every word view gets a fresh pressed-state background of the current theme.
     */
    fun updateTheme() {
        val drawables = AppContainer.instance.backgroundDrawables()
        wordViews.forEach { it.background = drawables.pressedKeyBackground }
    }

    /**
     * Puts the first [SUGGESTIONS_COUNT_IN_STRIP] words into [strip], equally wide; each view is
     * tagged with its word's index. Returns how many words are shown.
     */
    fun layoutSuggestions(context: Context, suggestedWords: SuggestedWords, strip: ViewGroup): Int {
        val count = minOf(suggestedWords.size(), SUGGESTIONS_COUNT_IN_STRIP, wordViews.size)
        for (index in 0 until count) {
            val wordView = wordViews[index]
            (wordView.parent as? ViewGroup)?.removeView(wordView)
            wordView.text = suggestedWords.getInfo(index).word
            wordView.tag = index
            strip.addView(
                wordView,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f),
            )
        }
        return count
    }

    fun getMinMoreSuggestionsWidthRatio(): Float = MIN_MORE_SUGGESTIONS_WIDTH_RATIO

    fun getMaxMoreSuggestionsRows(): Int = maxMoreSuggestionsRows

    fun getMoreSuggestionsBottomGap(): Int = moreSuggestionsBottomGap

    /**
     * The panel gets as many rows as fit in [remainingHeight], at least one.
     */
    fun setMoreSuggestionsHeight(remainingHeight: Int) {
        maxMoreSuggestionsRows = (remainingHeight / rowHeight.coerceAtLeast(1)).coerceAtLeast(1)
    }

    private companion object {
        const val SUGGESTIONS_COUNT_IN_STRIP = 3
        const val MAX_MORE_SUGGESTIONS_ROWS = 2
        const val MIN_MORE_SUGGESTIONS_WIDTH_RATIO = 0.5f
        const val MORE_SUGGESTIONS_ROW_HEIGHT_DP = 44f
        const val MORE_SUGGESTIONS_BOTTOM_GAP_DP = 6f
    }
}
