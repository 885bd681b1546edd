package app.quicklinks

import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.widgets.Thumbnail
import keyboard.quicklinks.QuickLinksTheme

/**
 * Fills one quick-link cell: it sets the label text, loads the image URL into a circular thumbnail
 * sized to the icon's layout width and height, and sets the label colour from the theme only when
 * a theme is present.
 */
internal data class QuickLinksPluginViewHolder(private val view: QuickLinksItemView) : RecyclerView.ViewHolder(view) {
    fun bind(item: QuickLinksPluginItem, theme: QuickLinksTheme?) {
        with(view) {
            label.text = item.label
            Thumbnail(
                url = item.imageUrl,
                thumbWidth = image.layoutParams.width,
                thumbHeight = image.layoutParams.height,
                shape = Thumbnail.Shape.CIRCLE,
            ).into(image)
            theme?.textColor()?.let(label::setTextColor)
        }
    }
}
