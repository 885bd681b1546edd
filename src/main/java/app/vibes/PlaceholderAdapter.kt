/*
 * Supplies an endless run of blank placeholder views for a RecyclerView grid. Each view is a
 * PlaceholderImageView as tall as the parent and one column wide, with a background from the
 * styles. Binding does nothing, and instances are built only through Factory.
 */
package app.vibes

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.placeholders.PlaceholderStyles
import com.qualeren.keyboard.utils.PlaceholderImageView
import kotlin.math.round

class PlaceholderAdapter private constructor(
    private val styles: PlaceholderStyles,
    private val spanCount: Int
) : RecyclerView.Adapter<ViewHolder>() {

    class Factory(private val styles: PlaceholderStyles) {
        fun create(numColumns: Int) = PlaceholderAdapter(styles, numColumns)
    }

    private var itemWidth = 0

    /**
     * Int.MAX_VALUE means the list never runs out while scrolling.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Cleared so the width is recomputed from the newly attached parent.
        itemWidth = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Computed once, at the first creation after attach. Example: a parent 1000 wide with
        // spanCount 3 gives 333.33, which rounds to 333.
        if (0 == itemWidth) itemWidth = round(parent.width.toFloat() / spanCount).toInt()
        return PlaceholderViewHolder(
            PlaceholderImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(itemWidth, parent.height)
                background = styles.createBackground()
            }
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}


    class PlaceholderViewHolder(view: View) : ViewHolder(view)
}
