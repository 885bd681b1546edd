/*
 * Binds vibe items to padded PlaceholderImageView cells: ListAdapter diffs each submitted list
 * through PreviewDiff, and each bind loads the vibe's image over the styles placeholder.
 */
package contentpreview

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.vibes.VibeItem
import com.qualeren.keyboard.utils.PlaceholderImageView
import styles.Analytics

/**
 * The row of vibe previews in a panel's bar: square cells as high as the row, with [padding]
 * around each image. A tap reports the vibe.
 */
internal class ContentPreviewAdapter(
    private val padding: Int,
    private val onVibePressed: (VibeItem) -> Unit,
    private val styles: Analytics,
) : ListAdapter<Any, ContentPreviewAdapter.PreviewHolder>(PreviewDiff) {

    class PreviewHolder(val view: PlaceholderImageView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        val view = PlaceholderImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(parent.height, parent.height)
            setPadding(padding, padding, padding, padding)
        }
        return PreviewHolder(view)
    }

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        // Items are typed Any, so anything other than a VibeItem in the list throws
        // ClassCastException here.
        val vibe = getItem(position) as VibeItem
        // A media vibe prefers its thumbnail and falls back to its preview format's URL; an ad
        // uses its data URL.
        val url = when (vibe) {
            is VibeItem.MediaView -> vibe.thumbnailUrl ?: vibe.previewFormat.url
            is VibeItem.AdView -> vibe.data.url
        }
        holder.view.loadImage(placeholderDrawable = styles.placeholder, imageUri = url)
        // The listener is set on every bind and replaces the previous one, so a recycled cell
        // reports the vibe it now shows.
        holder.view.setOnClickListener { onVibePressed(vibe) }
    }

    private object PreviewDiff : DiffUtil.ItemCallback<Any>() {
        /**
         * Both checks use equals, so an edited item is diffed as a removal plus an insertion, not
         * as a change.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
