/*
 * Finds the views of an inflated panel by id and keeps the fifteen children and the root as typed
 * fields. inflate creates the view tree without attaching it and then binds it, while bind works
 * on a tree that already exists. A missing id fails when binding, not on first use. abcBar and
 * actionButton expose two of the same views under other names.
 */
package app.ui.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.camera.mode.HeightContainer
import app.camera.mode.SearchContainerView
import app.camera.mode.SearchPanelView
import app.resources.R
import com.qualeren.keyboard.framework.AbcBarView

/** View binding of `layout/sections_panel` (and of layouts that include it). */
class SectionsPanelBinding private constructor(
    val root: View,
    val heightContainer: HeightContainer,
    val contextBar: AbcBarView,
    val searchPanelView: SearchPanelView,
    val searchBack: ImageView,
    val search: EditText,
    val searchClear: ImageView,
    val moreButton: ImageView,
    val previewList: RecyclerView,
    val vibes: SearchContainerView,
    val gridList: RecyclerView,
    val errorGroup: View,
    val backgroundView: View,
    val title: TextView,
    val headerDivider: View,
    val recyclerView: RecyclerView,
) {
    /** The same bar under the name the vibes panel uses. */
    val abcBar: AbcBarView get() = contextBar

    /** The button at the end of the search row, under the name the vibes panel uses. */
    val actionButton: ImageView get() = moreButton

    companion object {
        /**
         * The layout is a parameter, so any layout that holds all fifteen ids can be bound.
         * Nothing is attached to parent, so callers must add root themselves; parent still
         * supplies the layout params used for inflating.
         */
        fun inflate(inflater: LayoutInflater, layoutRes: Int, parent: ViewGroup? = null): SectionsPanelBinding =
            bind(inflater.inflate(layoutRes, parent, false))

        fun bind(root: View): SectionsPanelBinding {
            // Each lookup searches root's subtree, and the view type is inferred from the
            // constructor slot the result fills. A missing id throws an exception that names the
            // resource.
            fun <T : View> find(id: Int): T = root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The arguments are positional, so the id order must match the constructor's parameter
            // order; for example, R.id.search_row fills searchPanelView.
            return SectionsPanelBinding(
                root,
                find(R.id.height_container),
                find(R.id.context_bar),
                find(R.id.search_row),
                find(R.id.search_back),
                find(R.id.search),
                find(R.id.search_clear),
                find(R.id.more_button),
                find(R.id.preview_list),
                find(R.id.vibes),
                find(R.id.grid_list),
                find(R.id.error_group),
                find(R.id.background_view),
                find(R.id.title),
                find(R.id.header_divider),
                find(R.id.recycler_view),
            )
        }
    }
}
