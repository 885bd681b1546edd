/*
 * Drives one sections panel: the binding is inflated and wired on first use, styling is applied
 * once before content or search is first shown, and the show, reset and search methods switch
 * views between the preview list (search idle), the results grid and the error group. Subclasses
 * fill in the open template pairs and the abstract methods; height changes go through the
 * container's height manager.
 */
package app.camera.mode

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.Editor
import app.keyboard.ViewsHandler
import app.keyboard.utils.LongPressHandler
import app.keyboard.utils.getThemedLayoutInflater
import app.resources.R
import app.styles.BackgroundStyles
import app.ui.bindings.SectionsPanelBinding
import filter.model.ToggleItem
import style.Styles

/** The panel view of the emoji, GIF and sticker panels, under the names its users give it. */
typealias ContentPreviewPanel = SectionsViewBase
typealias StringListConverter = SectionsViewBase

/** Items of the result list and of the section strip. */
typealias StringList = Any?
typealias Section = Any?

/** The panel's views, under the name the search view reads them by. */
val SectionsViewBase.binding: SectionsPanelBinding get() = searchBinding

/** Scrolls a section strip so the section at [index] is shown. */
fun RecyclerView.scrollSectionsTo(index: Int) {
    // A negative index is ignored, so nothing scrolls; any other index starts a smooth scroll.
    if (index >= 0) smoothScrollToPosition(index)
}

/**
 * A panel with a section strip (in the context bar), a search row, a content preview list and a
 * grid, plus an error state. Subclasses supply the sections, the adapters and the actions.
 * Templates that the subclasses name in two ways delegate to each other; a subclass overrides one
 * name of each pair.
 */
abstract class SectionsViewBase(
    private val context: Context,
    private val viewsHandler: ViewsHandler,
    private val editor: Editor,
    private val styles: Styles,
    private val backgroundStyles: BackgroundStyles,
    private val handler: Handler,
    longPressHandler: LongPressHandler,
) {
    val searchBinding: SectionsPanelBinding by lazy {
        // Inflation happens on first access, and setUp wires the listeners exactly once; setUp
        // gets the new binding as a parameter because the property holds no value until this
        // initializer returns.
        SectionsPanelBinding.inflate(context.getThemedLayoutInflater(), getLayoutRes()).also { setUp(it) }
    }

    val panelBinding: SectionsPanelBinding get() = searchBinding

    /**
     * Gets every editor action id from the search field; only the latest callback set is kept, and
     * while it is null no one is told.
     */
    private var searchCallback: ((Int) -> Unit)? = null
    private var styled = false

    open fun getLayoutRes(): Int = R.layout.sections_panel

    /**
     * Each pair below calls its partner by default, so at least one name of each pair must be
     * overridden before it is called, or the two call each other without end.
     */
    open fun getColumnCount(): Int = getSpanCount()
    open fun getSpanCount(): Int = getColumnCount()

    open fun createSearchKeyAction(): () -> Unit = getKeyboardSearchAction()
    open fun getKeyboardSearchAction(): () -> Unit = createSearchKeyAction()

    open fun createBackAction(): () -> Unit = getBackAction()
    open fun getBackAction(): () -> Unit = createBackAction()

    open fun getNoOpAction(): () -> Unit = getClearAction()
    open fun getClearAction(): () -> Unit = getNoOpAction()

    open fun selectSection(index: Int): Unit = scrollToSection(index)
    open fun scrollToSection(section: Int): Unit = selectSection(section)

    abstract fun setSections(list: List<ToggleItem>)

    /** The search field's hint (a string resource), or 0 for none. */
    open fun getSectionCount(): Int = 0

    /** Shows or hides the subclass's bottom right image; panels without one keep the default. */
    open fun updateBottomRight() = Unit

    open fun applyStyles() {}

    open fun showContentPreview(items: List<Any>): Unit = setContentItems(items)
    open fun setContentItems(items: List<Any>): Unit = showContentPreview(items)

    open fun createContentAdapter(contentPreviewType: CaptureMode): RecyclerView.Adapter<*> =
        createPreviewHolder(contentPreviewType)
    open fun createPreviewHolder(contentPreviewType: CaptureMode): RecyclerView.Adapter<*> =
        createContentAdapter(contentPreviewType)

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    private fun setUp(b: SectionsPanelBinding) {
        b.searchClear.setOnClickListener {
            // The text is cleared before the clear action runs, so the action already sees an
            // empty field.
            b.search.text = null
            getNoOpAction().invoke()
        }
        b.searchBack.setOnClickListener { createBackAction().invoke() }
        b.searchPanelView.bind(b.searchClear, b.searchBack)
        b.search.setOnEditorActionListener { _, actionId, _ ->
            searchCallback?.invoke(actionId)
            // The callback sees every action id first; only IME_ACTION_SEARCH also runs the search
            // key action, and returning true marks each action as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) createSearchKeyAction().invoke()
            true
        }
        b.search.setOnTouchListener(editor.touchListener)
    }

    private fun ensureStyled() {
        if (styled) return
        styled = true
        searchBinding.root.background = backgroundStyles.createOpaqueBackground()
        applyStyles()
        updateBottomRight()
        // A value of 0 means no hint, so setHint is skipped and the layout's own hint stays.
        getSectionCount().takeIf { it != 0 }?.let { searchBinding.search.setHint(it) }
    }

    fun scrollListTo(list: RecyclerView, position: Int): Unit = list.scrollSectionsTo(position)

    fun showSections(sections: List<Section>) {
        ensureStyled()
        // Nulls and any items that are not ToggleItem are dropped; for example [toggle, null, "x"]
        // reaches setSections as [toggle].
        setSections(sections.filterIsInstance<ToggleItem>())
    }

    fun setScrollPosition(position: Int): Unit = selectSection(position)

    /** Attaches the content preview list for [contentPreviewType]. */
    fun showContentPreview(contentPreviewType: CaptureMode) {
        ensureStyled()
        searchBinding.previewList.layoutManager = createLayoutManager()
        searchBinding.previewList.adapter = createContentAdapter(contentPreviewType)
    }

    fun showItems(items: List<StringList>) {
        ensureStyled()
        // The nulls are dropped, and the list goes to the overridable showContentPreview(List)
        // template, not to the CaptureMode overload.
        showContentPreview(items.filterNotNull())
    }

    fun showPreviews(previews: List<Any?>): Unit = showItems(previews)

    /** Called when the preview list has applied a new list. */
    fun onContentPreviewClosed(): Unit = refresh()

    fun setGridAdapter(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) {
        searchBinding.gridList.layoutManager = layoutManager
        searchBinding.gridList.adapter = adapter
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) =
        setGridAdapter(adapter, layoutManager)

    /**
     * Only the adapter's class is checked at run time; with no adapter, or one that is not a
     * ListAdapter, nothing is submitted. Once a list is applied, refresh re-lays the panel out.
     */
    @Suppress("UNCHECKED_CAST")
    fun setEmojiItems(items: List<Any?>) {
        (searchBinding.gridList.adapter as? ListAdapter<Any?, *>)?.submitList(items) { refresh() }
    }

    fun setVibes(items: List<Any?>): Unit = setEmojiItems(items)

    fun setPacks(items: List<Any?>): Unit = showItems(items)

    /** Shows [icon] on the more button, tinted with [color]; [level] is the drawable level. */
    fun showIcon(icon: Drawable, color: Int, level: Int) {
        icon.level = level
        searchBinding.moreButton.setImageDrawable(icon)
        searchBinding.moreButton.imageTintList = ColorStateList.valueOf(color)
    }

    fun setBottomRightImage(icon: Drawable, width: Int, height: Int) {
        icon.setBounds(0, 0, width, height)
        searchBinding.moreButton.setImageDrawable(icon)
    }

    fun updateSearchState(active: Boolean, count: Int?) {
        // The clear button shows only while searching with some text typed; an empty or null text
        // hides it.
        searchBinding.searchClear.isVisible = active && !searchBinding.search.text.isNullOrEmpty()
        searchBinding.moreButton.isGone = active
        // The grid hides only when searching and count is 0: active with a null count shows it,
        // and inactive shows it whatever the count.
        searchBinding.gridList.isVisible = !active || count == null || count > 0
    }

    /**
     * Ends with hideSearchResults, so the preview list, the grid and the default state without the
     * error group come back.
     */
    fun resetSearch() {
        searchBinding.search.text = null
        searchBinding.search.clearFocus()
        searchBinding.searchClear.isGone = true
        hideSearchResults()
    }

    fun showSearchResults() {
        searchBinding.gridList.isVisible = true
        searchBinding.previewList.isGone = true
    }

    fun hideSearchResults() {
        searchBinding.previewList.isVisible = true
        showDefaultState()
    }

    /**
     * resetModes hides the strip, the vibes row and the more button, then showEmojiMode shows
     * those same three again, before section 0 is selected through the subclass template.
     */
    fun reset() {
        resetSearch()
        resetModes()
        showEmojiMode()
        selectSection(0)
    }

    fun openSearch() {
        ensureStyled()
        // showTextMode only shows views, so the strip and the more button keep their state; focus
        // is requested last, once the field is visible.
        showTextMode()
        searchBinding.search.requestFocus()
    }

    fun setSearchCallback(callback: (Int) -> Unit) {
        searchCallback = callback
    }

    fun resetModes() {
        searchBinding.vibes.isGone = true
        searchBinding.contextBar.isGone = true
        searchBinding.moreButton.isGone = true
    }

    fun showTextMode() {
        searchBinding.search.isVisible = true
        searchBinding.vibes.isVisible = true
    }

    fun showEmojiMode() {
        searchBinding.contextBar.isVisible = true
        searchBinding.vibes.isVisible = true
        searchBinding.moreButton.isVisible = true
    }

    fun showClipboardView() {
        searchBinding.contextBar.isVisible = true
    }

    fun showSettingsView() {
        searchBinding.moreButton.isVisible = true
    }

    fun showMessage(icon: Drawable?, text: Int, textColor: Int) {
        searchBinding.title.setText(text)
        searchBinding.title.setTextColor(textColor)
        searchBinding.title.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
    }

    fun showEmptyState() {
        searchBinding.errorGroup.isVisible = true
        searchBinding.gridList.isGone = true
        searchBinding.heightContainer.heightManager.update(false)
    }

    fun showDefaultState() {
        searchBinding.errorGroup.isGone = true
        searchBinding.gridList.isVisible = true
        searchBinding.heightContainer.heightManager.update(false)
    }

    fun refresh() {
        searchBinding.root.requestLayout()
        // The root requests a layout and the views handler is told to refresh as well.
        viewsHandler.refreshLayout()
    }

    fun activate() {
        ensureStyled()
        // Styles are applied before the root is handed to the views handler, so it is shown
        // already styled.
        viewsHandler.show(searchBinding.root)
    }

    fun expand(): Unit = searchBinding.heightContainer.heightManager.update(true)

    fun setExpanded(expanded: Boolean, height: Int) {
        searchBinding.vibes.layoutParams = searchBinding.vibes.layoutParams.also {
            // The height is changed only when expanding; collapsing keeps the vibes row's last
            // height and re-lays out without animation.
            if (expanded) it.height = height
        }
        searchBinding.heightContainer.heightManager.update(expanded)
    }

    fun measureHeight(onMeasured: (Int) -> Unit) {
        val root = searchBinding.root
        // Before the first layout the height is 0, so it is read once more in a message posted to
        // the handler, and that later value is passed on even if it is still 0.
        if (root.height > 0) onMeasured(root.height) else handler.post { onMeasured(root.height) }
    }

    fun onFocusGained(): Unit = showSearchResults()

    fun onFocusLost(): Unit = hideSearchResults()

    fun dismiss() {
        searchBinding.search.clearFocus()
        viewsHandler.removeView(searchBinding.root)
    }

    open fun onDestroy() {
        searchBinding.previewList.adapter = null
        searchBinding.gridList.adapter = null
    }
}
