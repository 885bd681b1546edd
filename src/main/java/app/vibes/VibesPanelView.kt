/*
 * A keyboard panel that fills in ContentPreviewPanel's hooks to show vibe previews, section tabs
 * and an error placeholder. Most hooks read presenter.viewTypeParams, so the presenter must be
 * assigned before the base class calls them. The section tabs are a horizontal list placed in the
 * abc bar as its context view. setErrorVisible switches between that bar and the error group. The
 * first time an error is shown, it also styles the error header and fills a two-column staggered
 * grid with placeholders that swallow every touch.
 */
package app.vibes

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.camera.mode.CaptureMode
import app.camera.mode.ContentPreviewPanel
import app.camera.mode.getBottomPadding
import app.camera.mode.getSmallGap
import app.keyboard.Editor
import app.keyboard.ViewsHandler
import app.keyboard.utils.LongPressHandler
import app.keyboard.utils.resolveThemeAttr
import app.resources.ImageViewAttributes
import app.resources.R
import app.styles.BackgroundStyles
import app.styles.PanelStyles
import app.ui.bindings.ImageFrameBinding
import app.ui.bindings.ItemListBinding
import contentpreview.ContentPreviewAdapter
import emoji.VibesPresenter
import filter.model.ToggleItem
import styling.Analytics
import styling.SpacingItemDecoration

internal class VibesPanelView(
    private val context: Context,
    private val viewsHandler: ViewsHandler,
    editor: Editor,
    private val styles: Analytics,
    private val backgroundStyles: BackgroundStyles,
    private val handler: Handler,
    longClickHandler: LongPressHandler,
    private val abcBarStyles: PanelStyles,
    private val placeholdersAdapterFactory: PlaceholderAdapter.Factory
): ContentPreviewPanel(context, viewsHandler, editor, styles, backgroundStyles, handler, longClickHandler) {

    /**
     * Must be set right after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: VibesPresenter

    private lateinit var contentPreviewAdapter: ContentPreviewAdapter

    /**
     * Lazy, so it is read from the presenter on first use and then stays fixed even if
     * viewTypeParams changes later.
     */
    private val spans: Int by lazy {
        presenter.viewTypeParams?.previewContentHeight ?: 0
    }

    /**
     * Created only when the error grid is first attached, using the integer resource named by
     * viewTypeParams.
     */
    private val placeholdersAdapter: PlaceholderAdapter by lazy {
        placeholdersAdapterFactory.create(context.resources.getInteger(
            presenter.viewTypeParams?.spanCountResource ?: 0
        ))
    }

    private val staggeredLayoutManager: RecyclerView.LayoutManager by lazy {
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    private val headerBinding: ImageFrameBinding by lazy {
        val result = ImageFrameBinding.inflate(LayoutInflater.from(context))
        result.root.setBackgroundColor(
            context.resolveThemeAttr(ImageViewAttributes.headerBackgroundColor)
        )
        result
    }

    /**
     * Also clears the header image, so no stale image shows after a search is reset.
     */
    private val clearActionWrapper: () -> Unit = {
        viewsHandler.clearSearch()
        headerBinding.imageView.setImageDrawable(null)
    }

    private val binding = ItemListBinding.inflate(LayoutInflater.from(context))

    init {
        // Width 0 with height MATCH_PARENT (-1), leaving the abc bar's layout to give the width.
        binding.root.layoutParams = ViewGroup.LayoutParams(0, -1)
        binding.sections.let {
            val llm = LinearLayoutManager(it.context)
            llm.orientation = LinearLayoutManager.HORIZONTAL
            it.layoutManager = llm
        }
        // Places the section bar inside the abc bar, so hiding binding.root hides the tabs.
        panelBinding.abcBar.setContextView(binding.root)
    }

    override fun getSectionCount() = presenter.viewTypeParams?.searchHint ?: 0

    override fun scrollToSection(section: Int) {
        scrollListTo(binding.sections, section)
    }

    override fun setSections(sections: List<ToggleItem>) {
        // A new adapter replaces the old one on each call; selecting a tab goes to the presenter.
        binding.sections.adapter = SectionAdapter(sections, presenter::onSectionSelected, abcBarStyles)
    }

    override fun updateBottomRight() {
        // Only an explicit true shows the image; null params or false hide both the divider and
        // the image.
        if (presenter.viewTypeParams?.showBottomRightImage == true) {
            binding.divider.setBackgroundColor(abcBarStyles.getDividerColor())
            binding.divider.visibility = View.VISIBLE
            binding.bottomRightImage.let {
                it.setImageDrawable(presenter.viewTypeParams?.bottomRightImageDrawable)
                it.setOnClickListener {
                    // The click reads viewTypeParams at click time, not when the listener is set.
                    presenter.viewTypeParams?.onBottomRightImageClicked?.invoke(viewsHandler)
                }
                it.visibility = View.VISIBLE
            }
        }
        else {
            binding.divider.visibility = View.GONE
            binding.bottomRightImage.visibility = View.GONE
        }
    }

    override fun setContentItems(items: List<Any>) {
        // refresh runs only after the list diff has been applied.
        contentPreviewAdapter.submitList(items) {refresh()}
    }

    override fun createPreviewHolder(contentPreviewType: CaptureMode): RecyclerView.Adapter<*> {
        // Picks the item padding by mode; PhotoMode is rejected, so the base class must never ask
        // for it.
        val padding = when(contentPreviewType) {
            CaptureMode.PhotoMode -> throw IllegalArgumentException("type not supported")
            CaptureMode.VideoMode -> context.getSmallGap()
            CaptureMode.BurstMode -> context.getBottomPadding()
        }
        // Kept so setContentItems can submit to it; setContentItems before this call throws.
        contentPreviewAdapter = ContentPreviewAdapter(padding, presenter::onVibePressed, styles)
        return contentPreviewAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    override fun getSpanCount() = spans

    /**
     * Guards the one-time error setup, so listeners and decorations are not added again on later
     * errors.
     */
    private var setupDone = false
    fun setErrorVisible(isErrorVisible: Boolean) {
        panelBinding.errorGroup.visibility = if (isErrorVisible) View.VISIBLE else View.GONE
        setRootVisible(!isErrorVisible)
        if (isErrorVisible && !setupDone) {
            // only do this setup when there's an error
            setupViews()
            setupDone = true
        }
        // Passes false so the height container recomputes after the visibility change.
        panelBinding.heightContainer.heightManager.update(false)
    }

    override fun getKeyboardSearchAction(): () -> Unit = presenter::onKeyboardSearchKeyPressed
    override fun getClearAction() = clearActionWrapper
    override fun getBackAction(): () -> Unit = presenter::onSearchBackButtonPressed

    private fun setupViews() {
        panelBinding.backgroundView.background = backgroundStyles.createOpaqueBackground()
        panelBinding.title.let {
            it.text = it.context.getString(R.string.error_title)
            it.setTextColor(styles.titleTextColor())
            it.setCompoundDrawablesWithIntrinsicBounds(styles.titleIcon(), null, null, null)
        }
        panelBinding.headerDivider.background = styles.headerDividerBackground()
        panelBinding.recyclerView.let {
            it.addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {
                // consume every touch on the placeholder list
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            })
            it.addItemDecoration(SpacingItemDecoration())
            it.layoutManager = staggeredLayoutManager
            val f = Runnable {
                it.adapter = placeholdersAdapter
            }
            // attach the adapter now if the list already has a size, otherwise post it
            if (it.height > 0 && it.width > 0) {
                f.run()
            } else {
                handler.post(f)
            }
        }
    }

    private fun setRootVisible(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
