/*
 * Shows theme rows and loading placeholders in a RecyclerView. submitThemes diffs the old list
 * against the new one with ThemeDiffCallback and dispatches only the changes. View type 1 binds a
 * ThemeItem's preview, state and progress bar; view type 0 shows a placeholder drawable. A click
 * reports the item and its index counted among non-placeholder rows. One ThemeDrawables instance
 * supplies the placeholder image, the state-view styling and the progress colour.
 */
package app.themepicker

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.utils.getThemedLayoutInflater
import app.ui.binding.ThemeItemBinding
import com.qualeren.keyboard.utils.PlaceholderImageView
import theme.RemoteTheme as ImageThemeItem
import theme.PlaylistListener
import themes.resources.ThemeDrawableRes
import themes.resources.ThemeIdRes
import themes.resources.ThemeLayoutRes
import themes.ui.ThemeDrawables
import themes.ui.ThemeItem
import themes.ui.ThemePlaceholder
import themes.ui.ThemePlaceholderView

internal class ThemeListAdapter(
    private val callback: (theme: ThemePlaceholder, selectedIndex: Int) -> Unit,
    private val styles: ThemeDrawables
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a getter, so every read asks styles for the placeholder drawable again.
     */
    private val defaultBackground: Drawable
        get() = styles.placeholderDrawable()

    inner class ThemeViewHolder(val binding: ThemeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(view: ThemeItem) {
            // The tag records which item this holder currently shows. onChanged below compares it
            // by identity, so a recycled holder ignores changes from an item it no longer
            // displays.
            binding.root.tag = view
            // oblique is the preview image view. update is a lambda that refreshes the progress
            // bar and state view, run now and again on each item change.
            val (oblique, update) = binding.run {
                placeholderImage to {
                    // The progress bar is visible only while the theme is Downloading.
                    progressBar.isVisible = (view.state == ThemeItem.ThemeState.Downloading)
                    themeStateView.state = view.state
                }
            }

            // A remote theme loads its preview from a URI and shows the placeholder drawable until
            // it arrives. A PlaylistListener theme shows its small preview drawable directly. Any
            // other theme type leaves the image untouched.
            when (val theme = view.theme) {
                is ImageThemeItem -> oblique.loadImage(
                    placeholderDrawable = defaultBackground,
                    imageUri = theme.preview,
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                )

                is PlaylistListener -> {
                    val drawable = theme.settings.getPreviewSmall()
                    oblique.showImageDrawable(drawable, ImageView.ScaleType.CENTER_INSIDE)
                }
            }

            update()

            // Each bind replaces the item's onChanged, so an item notifies only the holder that
            // bound it last.
            view.onChanged = { if (binding.root.tag === view) update() }
        }
    }

    inner class PlaceholderViewHolder(val placeholderImageView: PlaceholderImageView, view: View) :
        RecyclerView.ViewHolder(view)

    private var themes: List<ThemePlaceholder> = listOf()

    fun submitThemes(value: List<ThemePlaceholder>) {
        /**
         * The diff is computed against the old list before themes is replaced, and dispatched
         * after, so item counts already match the new list when RecyclerView applies the updates.
         */
        val result = DiffUtil.calculateDiff(ThemeDiffCallback(themes, value))

        themes = value

        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = themes.size

    /**
     * Any element that is neither ThemeItem nor ThemePlaceholderView throws. onCreateViewHolder
     * uses the same codes, 0 and 1.
     */
    override fun getItemViewType(position: Int) = when (themes[position]) {
        is ThemeItem -> 1
        is ThemePlaceholderView -> 0
        else -> throw IllegalArgumentException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = themes[position]
        val viewType = getItemViewType(position)

        when (viewType) {
            0 -> {
                item as ThemePlaceholderView
                val view = (holder as PlaceholderViewHolder).placeholderImageView
                val background = defaultBackground

                val animating = item.animating

                // The item's animating flag goes straight to the view, which decides whether to
                // animate the placeholder.
                view.showPlaceholderDrawable(background, animating)
            }

            1 -> {
                item as ThemeItem
                val themeVH = holder as ThemeViewHolder

                themeVH.bind(item)

                // Counts the non-placeholder rows before this position. For [theme, placeholder,
                // theme], position 2 gives index 1. The sublist starts at 0, so its indices equal
                // adapter positions.
                val selectableIndex = themes
                    .subList(
                        0,
                        position
                    ).filterIndexed { position, _ ->
                        getItemViewType(position) != 0
                    }.size

                themeVH.binding.root.setOnClickListener {
                    callback(item, selectableIndex)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = parent.context.getThemedLayoutInflater().inflate(
                    ThemeLayoutRes.themePlaceholderItem, parent, false
                )
                val placeholderImageView: PlaceholderImageView =
                    view.findViewById(ThemeIdRes.placeholderImage)
                PlaceholderViewHolder(placeholderImageView, view)
            }

            1 -> {
                val inflater = parent.context.getThemedLayoutInflater()
                // Styling, image bounds, the rounded background and outline clipping are set once
                // per holder here rather than on every bind.
                val binding = ThemeItemBinding.inflate(
                    inflater, parent, false
                )
                binding.themeStateView.styles = styles
                val image = binding.placeholderImage.image
                image.adjustViewBounds = true
                image.setBackgroundResource(ThemeDrawableRes.themeImageBackground)
                image.clipToOutline = true

                // The progress bar is tinted with a single colour from styles, the same in every
                // state.
                binding.progressBar.indeterminateTintList =
                    ColorStateList.valueOf(styles.progressColor())

                ThemeViewHolder(binding)
            }

            else -> throw IllegalArgumentException()
        }
    }

    private companion object
}
