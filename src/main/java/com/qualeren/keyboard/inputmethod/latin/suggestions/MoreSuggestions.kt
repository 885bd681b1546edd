package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.content.Context
import android.graphics.Rect
import com.qualeren.keyboard.inputmethod.keyboard.Key
import com.qualeren.keyboard.inputmethod.keyboard.Keyboard
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords

/**
 * The layout of the more-suggestions panel: one key per word, in rows. A key's code is the word's
 * index in [suggestedWords].
 */
class MoreSuggestions(
    val suggestedWords: SuggestedWords,
    keys: List<Key>,
    val width: Int,
    val height: Int,
) : Keyboard(keys) {

    /**
     * Lays the words that did not fit in the strip into rows as wide as their text.
     */
    class Builder(private val context: Context, private val view: MoreSuggestionsView) {

        private var suggestedWords = SuggestedWords.getEmptyInstance()
        private val keys = ArrayList<Key>()
        private var width = 0
        private var height = 0

        /**
         * Takes the words from [fromIndex] on, at most [maxRows] rows of at most [maxWidth]; the
         * panel is at least [minWidth] wide and its rows are as tall as [parentKeyboard]'s keys.
         */
        fun layout(
            suggestedWords: SuggestedWords,
            fromIndex: Int,
            maxWidth: Int,
            minWidth: Int,
            maxRows: Int,
            parentKeyboard: Keyboard,
        ): Builder {
            this.suggestedWords = suggestedWords
            keys.clear()
            val rowHeight = parentKeyboard.keys.firstOrNull()?.bounds?.height()?.takeIf { it > 0 }
                ?: view.defaultRowHeight()
            val padding = context.resources.displayMetrics.density * KEY_HORIZONTAL_PADDING_DP

            // Each row holds the indices of its words and their natural widths.
            val rows = ArrayList<MutableList<Pair<Int, Int>>>()
            var rowWidth = 0
            for (index in fromIndex until suggestedWords.size()) {
                val wordWidth = minOf(
                    maxWidth,
                    (view.paint.measureText(suggestedWords.getInfo(index).word) + padding * 2).toInt(),
                )
                if (rows.isEmpty() || rowWidth + wordWidth > maxWidth) {
                    if (rows.size >= maxRows.coerceAtLeast(1)) break
                    rows.add(ArrayList())
                    rowWidth = 0
                }
                rows.last().add(index to wordWidth)
                rowWidth += wordWidth
            }

            width = (rows.maxOfOrNull { row -> row.sumOf { it.second } } ?: 0)
                .coerceAtLeast(minWidth)
                .coerceAtMost(maxWidth)
            height = rows.size * rowHeight

            // The words of a row share the panel's width in proportion to their own widths.
            rows.forEachIndexed { rowIndex, row ->
                val natural = row.sumOf { it.second }.coerceAtLeast(1)
                var left = 0
                row.forEachIndexed { i, (index, wordWidth) ->
                    val right = if (i == row.lastIndex) width else left + wordWidth * width / natural
                    val top = rowIndex * rowHeight
                    keys.add(Key(index, Rect(left, top, right, top + rowHeight)))
                    left = right
                }
            }
            return this
        }

        fun build(): MoreSuggestions = MoreSuggestions(suggestedWords, keys.toList(), width, height)
    }

    private companion object {
        const val KEY_HORIZONTAL_PADDING_DP = 12f
    }
}
