/*
 * Binds a query-suggestion row. When the suggestion begins with the typed query, the rest of the
 * suggestion is shown in bold. bind keeps the suggestion for the click handler, which sends only
 * the suggestion's text and the adapter position to the view model. The view model is injected in
 * init, before any click can arrive. The text colour is applied again at each bind, so it follows
 * the current theme and dark-mode state.
 */
package com.qualeren.sdk.search.internal.viewholder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.SuggestionItemBinding
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.search.internal.SearchItem
import com.qualeren.sdk.search.internal.SearchItem.Companion.asSuggestion
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.vm.SearchViewModel

internal class SuggestionViewHolder(
  private val binding: SuggestionItemBinding,
  private val styles: SearchStyles,
) : RecyclerView.ViewHolder(binding.root) {
  lateinit var viewModel: SearchViewModel
  private var query: String? = null
  var suggestion: Suggestion? = null
    private set

  init {
    SdkComponents.searchWidgetComponent.inject(this)
    itemView.setOnClickListener { onClick(it) }
  }

  private fun onClick(view: View) {
    suggestion?.let { viewModel.onSuggestionClicked(it.text, bindingAdapterPosition) }
  }

  /**
   * Returns null when either input is null, and bind then sets the row's text to null.
   */
  private fun highlightQuery(suggestionText: String?, query: String?): Spannable? {
    if (suggestionText == null || query == null) return null

    val s = SpannableStringBuilder(suggestionText)
    // Example: query "sho" and suggestion "Shoes" match without regard to case, so the span covers
    // indices 3 to 5 and "es" is bold. With no prefix match, the text is returned without styling.
    if (suggestionText.startsWith(query, ignoreCase = true)) {
      s.setSpan(
        StyleSpan(Typeface.BOLD),
        query.length,
        suggestionText.length,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
      )
    }

    // Copies the builder's text and its span into a SpannableString.
    return SpannableString.valueOf(s)
  }

  fun bind(entry: SearchItem.Result) {
    suggestion = entry.asSuggestion()
    // The typed text of this result is kept, and it is also what highlightQuery uses for matching.
    query = entry.searchText

    with(binding) {
      text.setTextColor(styles.titleColor)
      text.text = highlightQuery(entry.asSuggestion().text, query)
    }
  }
}
