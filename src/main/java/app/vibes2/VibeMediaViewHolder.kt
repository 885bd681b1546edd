/*
 * Shows a vibe's preview image as a fixed-width cell. Construction fixes the width. Each bind sets
 * the height from the item's ratio, loads the preview URL with the style's placeholder, and points
 * clicks at the current vibe, starting the animator before the callback.
 */
package app.vibes2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.vibes.VibeItem as VibeView
import app.vibesui.VibeAnimatorFactory
import app.vibesui.VibeStyles
import com.qualeren.keyboard.utils.PlaceholderImageView

class VibeMediaViewHolder(
    view: PlaceholderImageView,
    vibeAnimatorFactory: VibeAnimatorFactory,
    private val width: Int,
    private val styles: VibeStyles,
    private val onVibePressed: (VibeView) -> Unit
) : RecyclerView.ViewHolder(view) {
    private val mediaView = view
    private val vibeAnimator = vibeAnimatorFactory.create(view)

    init {
        view.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Lets the image view keep the picture's proportions inside the cell.
        view.image.adjustViewBounds = true
    }

    fun bind(vibe: VibeView.MediaView) {
        mediaView.layoutParams = mediaView.layoutParams.apply {
            // Unlike the ad holder, this truncates rather than rounds: width 300 and ratio 1.6
            // give 187.5, stored as 187.
            height = (this@VibeMediaViewHolder.width / vibe.widthHeightRatio).toInt()
        }
        mediaView.loadImage(
            placeholderDrawable = styles.placeholder,
            imageUri = vibe.previewFormat.url
        )
        mediaView.setOnClickListener {
            vibeAnimator.start()
            onVibePressed(vibe)
        }
    }

    /**
     * Ends the animator only while it runs; on an idle holder the call does nothing.
     */
    fun stopAnimation() {
        if (vibeAnimator.isRunning) {
            vibeAnimator.end()
        }
    }
}
