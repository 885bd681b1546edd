/*
 * Shows recent search strings in a RecyclerView, one row per string with a title and a remove
 * button. The owner passes callbacks through the two setters, and each bound row sends a row tap
 * or a remove tap to the matching callback with that row's string. Style colors are applied once
 * per created row, not on each bind, and DiffUtil compares rows by plain string equality.
 */
package com.qualeren.sdk.search.internal.recents

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.search.internal.SearchItemSource
import com.qualeren.sdk.search.internal.theme.SearchStyles
import databinding.RecentsItemBinding

internal class RecentsAdapter(
    private val styles: SearchStyles,
) : ListAdapter<String, RecentsAdapter.EntryViewHolder>(DiffCallback()),
    SearchItemSource {

    /**
     * Read when a click happens, not at bind time, so a listener set or cleared after rows are
     * bound still takes effect; null makes the click do nothing.
     */
    private var entryClickListener: ((entry: String) -> Unit)? = null
    private var removeClickListener: ((entry: String) -> Unit)? = null

    fun setEntryClickListener(listener: ((entry: String) -> Unit)?) {
        entryClickListener = listener
    }

    fun setRemoveClickListener(listener: ((entry: String) -> Unit)?) {
        removeClickListener = listener
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        val entry = getItem(position)
        holder.binding.title.text = entry
        // The entry is captured on each bind, so a recycled holder's listeners are replaced with
        // ones for its new string.
        holder.binding.root.setOnClickListener { v -> dispatchEntryClick(entry, v) }
        holder.binding.remove.setOnClickListener { v -> dispatchRemoveClick(entry, v) }
    }

    private fun dispatchEntryClick(entry: String, v: View) {
        entryClickListener?.invoke(entry)
    }

    private fun dispatchRemoveClick(entry: String, v: View) {
        removeClickListener?.invoke(entry)
    }

    /**
     * Both branches tint with SRC_IN, which replaces the drawable's colors with the given one; API
     * 29 and up uses BlendModeColorFilter, older versions the PorterDuff overload.
     */
    private fun tintIcon(view: ImageView, color: Int) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                view.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
            }
            else -> {
                view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        return EntryViewHolder(
            RecentsItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .also {
                    it.title.setTextColor(styles.titleColor)
                    tintIcon(it.remove, iconColor(styles))
                    tintIcon(it.icon, iconColor(styles))
                }
        )
    }

    override fun entryAt(position: Int): Any {
        return getItem(position)
    }

    /**
     * Since identity and contents both use equality, an edited string counts as a removal plus an
     * insertion, never as a change in place.
     */
    private class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }

    class EntryViewHolder(val binding: RecentsItemBinding) : RecyclerView.ViewHolder(binding.root)
}
