/*
 * Implements VibesView by forwarding to a VibesPanelView: search-panel clicks go to the presenter,
 * the presenter itself is stored on the panel, and bindParams builds the grid adapter and layout
 * manager. Vibes, packs, errors and the bottom-right image are handed to the panel, and going
 * offline shows the error state.
 */
package app.vibes

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.camera.mode.SearchViewBase
import app.keyboard.ViewsHandler
import app.vibes2.VibeAdapter
import com.qualeren.keyboard.framework.internal.ControlScrollStaggeredGridLayoutManager
import emoji.VibesPresenter
import emoji.VibesView
import app.connectivity.ConnectivityAware
import vibeui.VibeAnimatorFactory
import vibeui.VibeStyles

/**
 * Default implementation of [VibesView]
 */
internal class VibesScreen(
    private val context: Context,
    viewsHandler: ViewsHandler,
    private val vibesScreenViewHandler: VibesPanelView,
    private val vibeAnimatorFactory: VibeAnimatorFactory,
    private val styles: VibeStyles,
) : SearchViewBase<Any?>(
    viewsHandler, vibesScreenViewHandler,
), VibesView, ConnectivityAware {
    init {
        // These lambdas read presenter when clicked, not now, so a presenter assigned after
        // construction is the one that receives the calls.
        vibesScreenViewHandler.searchBinding.actionButton.setOnClickListener { presenter.onActionClicked() }
        vibesScreenViewHandler.searchBinding.searchPanelView.setup(
            viewsHandler,
            onClear = { presenter.onClearClicked() },
            onBack = { presenter.onBackClicked() },
        )
    }

    /**
     * Backed by the panel, so this screen and the panel share a single presenter.
     */
    override var presenter: VibesPresenter
        get() = vibesScreenViewHandler.presenter
        set(value) {
            vibesScreenViewHandler.presenter = value
        }

    override fun bindParams(params: VibeViewTypeParams?) {
        // Null params leave the current adapter and layout manager in place.
        params ?: return
        // Both read the same integer resource, so the adapter's column count matches the span
        // count; presenter::onVibePressed binds the presenter held at this moment, so bindParams
        // needs the presenter set first.
        vibesScreenViewHandler.setAdapter(
            VibeAdapter(
                vibeAnimatorFactory = vibeAnimatorFactory,
                onVibePressed = presenter::onVibePressed,
                styles = styles,
                columnCount = context.resources.getInteger(params.spanCountResource),
            ),
            ControlScrollStaggeredGridLayoutManager(
                context.resources.getInteger(params.spanCountResource),
                StaggeredGridLayoutManager.VERTICAL,
            ),
        )
    }

    override fun showVibes(items: List<VibeItem>) = vibesScreenViewHandler.setVibes(items)
    override fun setErrorVisible(visible: Boolean) = vibesScreenViewHandler.setErrorVisible(visible)
    override fun showPacks(items: List<VibeItem>) = vibesScreenViewHandler.setPacks(items)
    override fun setBottomRightImage(icon: Drawable, width: Int, height: Int) =
        vibesScreenViewHandler.setBottomRightImage(icon, width, height)

    /**
     * Items from the search base take the same path as showVibes.
     */
    override fun setItems(items: List<Any?>) = vibesScreenViewHandler.setVibes(items)

    /** While offline the error state shows. */
    override fun setOffline(isOffline: Boolean) = setErrorVisible(isOffline)
}
