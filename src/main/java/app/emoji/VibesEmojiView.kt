/*
 * Acts as the search-side front of the emoji panel and delegates nearly everything to an
 * EmojiSectionsView. That view owns the presenter, bindings, items, previews and teardown.
 * Construction wires the more button and the search field's focus and dismiss callbacks to
 * presenter calls, which resolve the presenter only when fired. The grid is built in update, which
 * sizes its row count from the search view's height (now or after its next layout). It then
 * installs an adapter whose taps and long presses go to the presenter and the sections view.
 */
package app.emoji

import app.resources.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.camera.mode.SearchViewBase
import app.keyboard.ViewsHandler
import app.resources.DimenResources
import emoji.EmojiPresenter
import emoji.EmojiSearch

internal class VibesEmojiView(
    private val context: Context,
    viewsHandler: ViewsHandler,
    private val emojiScreenViewHandler: EmojiSectionsView,
    private val emojisAdapterFactory: EmojisAdapterFactory,
) : SearchViewBase<EmojiItemState>(viewsHandler, emojiScreenViewHandler), EmojiSearch {

    /**
     * Read through on every access, so a presenter set later through setPresenter is seen here.
     */
    val presenter: EmojiPresenter
        get() = emojiScreenViewHandler.presenter

    init {
        emojiScreenViewHandler.searchBinding.moreButton.setOnClickListener(::onMoreClicked)
        emojiScreenViewHandler.searchBinding.vibes.setCallbacks(
            viewsHandler,
            { presenter.onSearchFocused() },
            { presenter.onSearchDismissed() }
        )
    }

    private fun onMoreClicked(view: View) {
        presenter.onMoreClicked()
    }

    private fun setupGrid(v: Unit) {
        // itemWidth is one cell's spacing plus a gap on each side. Spacing 40 and gap 5 give 50.
        val itemWidth = context.resources.getDimension(R.dimen.emoji_grid_spacing) +
                2 * context.resources.getDimension(DimenResources.emojiGridGap)
        val defaultSpanCount = context.resources.getInteger(R.integer.emoji_grid_span_count)
        val gridManager =
            GridLayoutManager(context, defaultSpanCount, GridLayoutManager.HORIZONTAL, false)

        val view = emojiScreenViewHandler.searchBinding.vibes

        // Fit as many rows as the view's height allows, falling back to the default span count
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // Height is divided by itemWidth and truncated. 300 / 50 gives 6 rows, while a height
            // below 50 gives 0 and falls back to the default.
            val optimalSpanCount = (view.height / itemWidth).toInt()
            gridManager.spanCount = if (optimalSpanCount == 0) defaultSpanCount else optimalSpanCount
        } else {
            // Not laid out yet, so the row count is computed on the first layout change. The
            // listener then removes itself so later layouts keep that count.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val optimalSpanCount = (v.height / itemWidth).toInt()
                    gridManager.spanCount =
                        if (optimalSpanCount == 0) defaultSpanCount else optimalSpanCount
                }
            })
        }

        // A new adapter and layout manager are created on every update call.
        val emojiAdapter = emojisAdapterFactory.create(
            onItemClicked = presenter::onVibePressed,
            onLongPress = emojiScreenViewHandler::onVibeLongPressed
        )
        emojiScreenViewHandler.setGridAdapter(
            emojiAdapter,
            gridManager
        )
    }

    override fun setItems(items: List<EmojiItemState>) {
        emojiScreenViewHandler.setEmojiItems(items)
    }

    override fun setPresenter(presenter: EmojiPresenter) {
        emojiScreenViewHandler.presenter = presenter
    }

    override fun update(v: Any?) {
        // A null or non-Unit argument fails this cast with an exception.
        setupGrid(v as Unit)
    }

    override fun showPreviews(previews: List<EmojiItemState>) {
        emojiScreenViewHandler.showPreviews(previews)
    }

    override fun showIcon(icon: Drawable, grayedColor: Int, absoluteHourOfDay: Int) {
        emojiScreenViewHandler.showIcon(icon, grayedColor, absoluteHourOfDay)
    }

    override fun dismiss() {
        // The sections view is torn down, dismissing its popup, before the base dismissal runs.
        emojiScreenViewHandler.onDestroy()
        super.dismiss()
    }

    /** Replaces the shown emojis in place, e.g. after a skin tone change. */
    fun updateItems(items: List<EmojiItemState>) = setItems(items)

    companion object
}
