/*
 * Shows a theme preview overlay with a borders switch and an apply button, driven by an
 * OverlayView presenter. setCallback opens it: it inflates and styles the views, registers as a
 * lifecycle observer, then hands the item's theme to the presenter and attaches itself as host.
 * The presenter then pushes switch state, preview and button state back through setActive,
 * setDrawable and setEnabled. Tapping the backdrop or close icon, stopping, and applying through
 * the presenter all lead to refresh, which hides the overlay and detaches the presenter. binding
 * is lateinit, so any method that touches views needs setCallback to have run first.
 */
package app.keyboard.themes

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.keyboard.BaseView
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.styling.ThemeSwitchStyler
import app.keyboard.utils.getThemedLayoutInflater
import app.keyboard.utils.isPortrait
import app.keyboard.utils.resolveThemeAttrValue
import app.ui.R
import app.ui.binding.ToggleItemBinding
import theme.PlaylistListener
import com.qualeren.keyboard.framework.themes.areBordersConfigurable
import themes.ui.ThemeDrawables
import themes.ui.ThemeItem

class ThemePickerView(
    private val context: Context,
    private val viewsHandler: ViewsHandler,
    private val lifecycleOwner: LifecycleOwner,
    private val presenter: OverlayView,
    private val styles: ThemeDrawables
) : OverlayHost, BaseView {

    /**
     * Set to true on open and to false in refresh; it is read only through isVisible.
     */
    private var visible = false

    private lateinit var binding: ToggleItemBinding

    /**
     * Called at creation and again on theme change, so colors and drawables follow the current
     * styles object. The badge clips its image to the outline of its background.
     */
    private fun applyStyles(binding: ToggleItemBinding) {
        val frame = binding.container
        frame.background = styles.panelBackground
        binding.frame.setBackgroundColor(context.resolveThemeAttrValue(R.attr.themePickerOverlayColor))
        binding.badge.setBackgroundResource(R.drawable.theme_preview_background)
        binding.badge.clipToOutline = true
        ThemeSwitchStyler.styleSwitch(
            switch = binding.toggle,
            checked = styles.switchCheckedColor,
            uncheckedOutline = styles.switchUncheckedOutlineColor,
            checkedFill = styles.switchCheckedFillColor,
            uncheckedFill = styles.switchUncheckedFillColor,
        )
        binding.subtitle.setTextColor(styles.subtitleTextColor)
        binding.label.setTextColor(styles.labelTextColor)
        binding.icon.setImageDrawable(styles.closeIcon)
    }

    private fun createBinding(): ToggleItemBinding {
        val binding = ToggleItemBinding.inflate(context.getThemedLayoutInflater())
        applyStyles(binding)
        // Stored here because updateSwitchVisibility, called below, reads the field.
        this.binding = binding
        binding.frame.setOnClickListener {
            refresh()
        }
        // An empty listener still makes the panel clickable, so the panel consumes taps on itself
        // instead of passing them to views beneath.
        binding.container.setOnClickListener { }
        binding.button.setOnClickListener {
            presenter.show()
        }
        // Fires for changes made in code too, such as in setActive and onViewCreated, not only for
        // user taps.
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            presenter.setVisible(isChecked)
        }
        updateSwitchVisibility(areBordersConfigurable(context))
        binding.icon.setOnClickListener { refresh() }
        viewsHandler.showOverlay(binding.root)
        return binding
    }

    private fun updateSwitchVisibility(enabled: Boolean) {
        // INVISIBLE rather than GONE keeps the space of the switch and label, so the layout does
        // not shift when borders are not configurable.
        binding.toggle.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.label.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isVisible() = visible

    override fun onThemeChanged() {
        super.onThemeChanged()
        applyStyles(binding)
    }

    /**
     * Changing isChecked here also fires the switch listener, so the presenter's setVisible runs.
     * jumpDrawablesToCurrentState then skips the switch animation.
     */
    override fun setActive(active: Boolean) {
        with(binding.toggle) {
            if (isChecked != active) {
                isChecked = active
                jumpDrawablesToCurrentState()
            }
        }
    }

    /**
     * Tear-down runs in order: mark hidden, stop lifecycle callbacks, remove the overlay, then let
     * the presenter drop its host so later switch events reach no view.
     */
    override fun refresh() {
        setVisible(false)
        lifecycleOwner.removeObserver(this)
        viewsHandler.hideOverlay()
        presenter.hide()
    }

    /**
     * The button is disabled and restyled rather than hidden, for example when BorderPresenter
     * finds nothing to apply.
     */
    override fun setEnabled(enabled: Boolean) {
        val button = binding.button
        button.isEnabled = enabled
        if (enabled) {
            val enabledButtonDrawable = styles.buttonBackground
            button.background = enabledButtonDrawable
            button.setTextColor(styles.buttonTextColor)
        } else {
            val disabledButtonDrawable = styles.disabledButtonBackground
            button.background = disabledButtonDrawable
            button.setTextColor(styles.disabledButtonTextColor)
        }
    }

    /**
     * createBinding must come before setHost, because the presenter's setHost calls setActive,
     * setDrawable and setEnabled on this view.
     */
    override fun setCallback(themeView: ThemeItem) {
        setVisible(true)
        createBinding()
        val theme = themeView.theme
        // Throws ClassCastException if the item's theme is not a PlaylistListener; after it, theme is
        // smart-cast.
        theme as PlaylistListener
        lifecycleOwner.addObserver(this)
        presenter.apply {
            setListener(theme)
            setHost(this@ThemePickerView)
        }
    }

    override fun setDrawable(drawable: Drawable?) {
        val imageView = binding.badge
        if (drawable != null) {
            imageView.setImageDrawable(drawable)
        } else {
            imageView.setImageDrawable(styles.previewPlaceholder)
        }
        val view = imageView
        val layoutParams = view.layoutParams
        // A null drawable shows the placeholder at the fixed preview height. A real preview wraps
        // its content in portrait but uses the fixed height in landscape.
        layoutParams.height = if (drawable != null) {
            if (imageView.context.isPortrait()) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                view.resources.getDimensionPixelSize(R.dimen.theme_preview_height)
            }
        } else {
            view.resources.getDimensionPixelSize(R.dimen.theme_preview_height)
        }
        view.layoutParams = layoutParams
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Stopping the lifecycle closes the overlay through refresh.
     */
    override fun onStop() {
        super.onStop()
        refresh()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The observer is added in setCallback after createBinding, so the overlay already exists.
        val binding = this.binding
        // Resyncs the switch and preview from the presenter. Changing isChecked here goes through
        // the switch listener to setVisible.
        binding.toggle.isChecked = presenter.isVisible()
        setDrawable(presenter.getDrawable())
    }

}
