/*
 * Binds a header row by applying the current title colour at each bind and leaving its text as it
 * is.
 */
package com.qualeren.sdk.search.internal.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.TextOnlyBinding
import com.qualeren.sdk.search.internal.theme.SearchStyles

internal class HeaderViewHolder(
  private val binding: TextOnlyBinding,
  private val styles: SearchStyles,
) : RecyclerView.ViewHolder(binding.root) {
  fun bind() {
    binding.textView.setTextColor(styles.titleColor)
  }
}
