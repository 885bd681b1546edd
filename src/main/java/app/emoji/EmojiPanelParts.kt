package app.emoji

import android.view.View

/** The section strip of the emoji panel is the vibes panels' one. */
internal typealias SectionsAdapter = app.vibes.SectionAdapter

/** The item list of a sections panel, under the name the emoji panel reads it by. */
internal val app.ui.bindings.ItemListPanelBinding.sections get() = recyclerView

/** Builds the emoji grid adapter. */
internal class EmojisAdapterFactory @javax.inject.Inject constructor() {
    fun create(
        onItemClicked: (EmojiItemState) -> Unit,
        onLongPress: (View, EmojiItemState) -> Unit,
    ): EmojisAdapter = EmojisAdapter(onItemClicked, onLongPress)
}
