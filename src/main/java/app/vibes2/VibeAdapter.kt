package app.vibes2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gifs.NativeAdMediaView
import app.vibes.VibeItem as VibeView
import app.vibesui.VibeAnimatorFactory
import app.vibesui.VibeStyles
import com.qualeren.keyboard.utils.PlaceholderImageView
import kotlin.math.round

/**
 * Adapter that holds VibeMediaViewHolder and VibeAdViewHolder,
 * creating a holder for each item.
 *
 * There are two types of items in the adapter: VibeView.MediaView and
 * VibeView.AdView, so [getItemViewType] returns 0 and 1 (respectively),
 * and these view types are used by the [onCreateViewHolder] method to
 * create a [VibeMediaViewHolder] or a [VibeAdViewHolder].
 */
class VibeAdapter(
    /**
     * Used when creating VibeMediaViewHolder and VibeAdViewHolder,
     * to create Animator for them.
     */
    private val vibeAnimatorFactory: VibeAnimatorFactory,
    /**
     * Passed into constructor of VibeMediaViewHolder
     * and VibeAdViewHolder, to handle clicking on a vibe.
     */
    private val onVibePressed: (vibe: VibeView) -> Unit,
    /**
     * Used by [VibeMediaViewHolder.bind] for the placeholder
     * shown while the media loads.
     */
    private val styles: VibeStyles,
    /**
     * Used by [onCreateViewHolder] to determine width of items in grid.
     */
    private val columnCount: Int
) : ListAdapter<VibeView, RecyclerView.ViewHolder>(VibeDiffCallback()) {

    /**
     * Computed in [onCreateViewHolder], reset when [onAttachedToRecyclerView] is called
     */
    private var itemWidth: Int = 0

    /**
     * Forces the next onCreateViewHolder to measure again, because a new parent can have a
     * different width or padding.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        itemWidth = 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Measured once per attachment, so holders created later keep this width even if the
        // parent resizes. A parent that has not been laid out yet gives 0, which repeats the check
        // on the next call.
        if (itemWidth == 0) {
            val paddingLeft = parent.paddingLeft
            val paddingRight = parent.paddingRight
            // Example: width 1080, 20 padding on each side and 3 columns give 1040 / 3 = 346.67,
            // which rounds to 347.
            val columnWidth =
                (parent.width.toFloat() - paddingLeft - paddingRight) / columnCount
            itemWidth = round(columnWidth).toInt()
        }
        // Types 0 and 1 come from getItemViewType; any other value throws.
        return when (viewType) {
            0 -> createMediaHolder(parent)
            1 -> createAdHolder(parent)
            else -> throw IllegalArgumentException(
                "$viewType not one of ${listOf(0, 1)}"
            )
        }
    }

    private fun createMediaHolder(parent: ViewGroup): VibeMediaViewHolder {
        val view = PlaceholderImageView(parent.context)
        return VibeMediaViewHolder(
            view = view,
            vibeAnimatorFactory = vibeAnimatorFactory,
            width = itemWidth,
            styles = styles,
            onVibePressed = onVibePressed
        )
    }

    private fun createAdHolder(parent: ViewGroup): VibeAdViewHolder {
        val view = NativeAdMediaView(parent.context)
        return VibeAdViewHolder(
            view = view,
            vibeAnimatorFactory = vibeAnimatorFactory,
            width = itemWidth,
            onVibePressed = onVibePressed
        )
    }

    /**
     * Each cast holds only because getItemViewType and onCreateViewHolder map the same item kinds
     * to 0 and 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VibeMediaViewHolder -> holder.bind(getItem(position) as VibeView.MediaView)
            is VibeAdViewHolder -> holder.bind(getItem(position) as VibeView.AdView)
            else -> throw IllegalStateException("${holder.javaClass} unknown")
        }
    }

    /**
     * Ends a running click animation so a reused holder does not carry it over to its next item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is VibeMediaViewHolder -> holder.stopAnimation()
            is VibeAdViewHolder -> holder.stopAnimation()
        }
    }

    // must match the view types handled in onCreateViewHolder(ViewGroup, Int)
    override fun getItemViewType(position: Int): Int {
        // This when has no else, so a new VibeView subtype will not compile until it is given a
        // type here.
        return when (getItem(position)) {
            is VibeView.MediaView -> 0
            is VibeView.AdView -> 1
        }
    }

    private companion object
}
