/*
 * Shows a grid of themes inside the keyboard's view handler and implements PlaylistPresenter for a
 * TrackView attached through attachView. onStart2 installs the panel root, registers a lifecycle
 * observer and creates the adapter, whose item clicks go to the attached TrackView; onStop2 undoes
 * the view and observer steps. attachView must run before any item click, and onStart2 before
 * showTracks, since both rely on lateinit fields. Layout and theme changes rebuild the grid so its
 * span count and orientation follow the current resources.
 */
package app.themepicker

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.keyboard.BaseView
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.themes.OverlayHost
import app.keyboard.utils.getThemedLayoutInflater
import app.keyboard.utils.isPortrait
import app.ui.R
import app.ui.binding.PanelBinding
import themes.ui.ThemeDrawables
import themes.ui.ThemeItem as ThemeView
import themes.ui.ThemePlaceholder

class ThemesPanel(
    context: Context,
    private val viewsHandler: ViewsHandler,
    private val lifecycleOwner: LifecycleOwner,
    private val themePicker: OverlayHost,
    private val styles: ThemeDrawables,
) : PlaylistPresenter {
    /**
     * The adapter callback reads this on every click, so a click before attachView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TrackView
    private val binding: PanelBinding =
        PanelBinding.inflate(context.getThemedLayoutInflater())
    /**
     * Assigned only in onStart2; calling showTracks earlier throws.
     */
    private lateinit var themesAdapter: ThemeListAdapter

    /**
     * Registered in onStart2 and removed in onStop2. A theme change also reapplies the background,
     * because the drawable comes from styles.
     */
    private val lifecycleObserver =
        object : BaseView {
            override fun onLayoutChanged() {
                restoreRecyclerState()
            }

            override fun onThemeChanged() {
                applyBackground(binding.root)
                restoreRecyclerState()
            }
        }

    init {
        applyBackground(binding.root)
        binding.icon.setOnClickListener { onRefresh() }
    }

    private fun setupGridLayout() {
        val recycler = binding.list
        // The span count is read from resources on every rebuild, so it can differ between
        // configurations.
        val spanCount = recycler.context.resources.getInteger(R.integer.themes_span_count)
        recycler.layoutManager =
            GridLayoutManager(
                recycler.context,
                spanCount,
                if (recycler.context.isPortrait()) GridLayoutManager.VERTICAL else GridLayoutManager.HORIZONTAL,
                false,
            )
        recycler.requestLayout()
    }

    // Re-setting the adapter rebinds all items; the saved layout manager state keeps the scroll position.
    private fun restoreRecyclerState() {
        val recycler = binding.list
        val savedAdapter = recycler.adapter
        val savedState = recycler.layoutManager?.onSaveInstanceState()
        recycler.adapter = savedAdapter
        recycler.layoutManager?.onRestoreInstanceState(savedState)
        setupGridLayout()
    }

    private fun applyBackground(target: View) {
        target.background = styles.backgroundDrawable()
    }

    /**
     * Makes the container visible and restyles it from styles; onRefresh hides it again.
     */
    override fun clearSelection() {
        binding.container.visibility = View.VISIBLE
        binding.container.background = styles.containerBackground()
        binding.title.setTextColor(styles.titleTextColor())
        binding.title.setCompoundDrawablesWithIntrinsicBounds(styles.titleIcon(), null, null, null)
        binding.icon.setImageDrawable(styles.iconDrawable())
    }

    /**
     * The icon click set in init also calls this, so tapping the icon hides the container.
     */
    override fun onRefresh() {
        binding.container.visibility = View.GONE
    }

    override fun setLoading(isLoading: Boolean) {
        // The label, icons and separator are restyled on every call, whether or not the footer is
        // shown.
        binding.footer.visibility = if (isLoading) View.VISIBLE else View.GONE
        with(binding.footerLabel) {
            text = context.getString(R.string.themes_footer_label)
            setTextColor(styles.footerTextColor())
            setCompoundDrawablesWithIntrinsicBounds(styles.footerIcon(), null, null, null)
        }
        binding.separator.background = styles.separatorBackground()
    }

    override fun showTracks(items: List<ThemePlaceholder>) {
        // Stops any ongoing scroll before the adapter's items change.
        binding.list.stopScroll()
        themesAdapter.submitThemes(items)
    }

    override fun onStart2() {
        // Clears the handler's views before adding this panel's root.
        viewsHandler.removeViews()
        viewsHandler.addView(binding.root)
        lifecycleOwner.addObserver(lifecycleObserver)
        themesAdapter =
            ThemeListAdapter(
                callback = { theme, index -> presenter.updateTrack(theme as ThemeView, index) },
                styles = styles,
            )
        binding.list.adapter = themesAdapter
        setupGridLayout()
    }

    override fun onStop2() {
        viewsHandler.restoreViews()
        viewsHandler.removeViews()
        lifecycleOwner.removeObserver(lifecycleObserver)
    }

    override fun onTrackSelected(theme: ThemeView) {
        // While the picker overlay is already visible, a further selection is ignored and the
        // overlay is not prepared again.
        if (themePicker.isVisible()) return
        viewsHandler.prepareOverlay()
        themePicker.setCallback(theme)
    }

    override fun attachView(view: TrackView) {
        presenter = view
    }
}
