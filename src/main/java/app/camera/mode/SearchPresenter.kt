/*
 * Drives a keyboard search panel: it builds a view from a provider, loads sections through Rx
 * Singles, and runs queries in a coroutine scope. It links the search field's focus to the
 * editor's text listener. onAttach must run first, because it creates the CompositeDisposable that
 * the subscriptions here join; onDetach disposes it and cancels the scope's children. Focus gain
 * registers onSearchTextChanged. A query shorter than minQueryLength clears results; a longer one
 * awaits createSearchFlow on Dispatchers.Default and renders the mapped items. Subclasses supply
 * the flows, the mapping and the minimum length.
 */
package app.camera.mode

import android.content.Context
import android.view.View

import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.Schedulers
import app.keyboard.utils.isPortrait

import emoji.SearchListener

import app.keyboard.errors.ErrorPresenter

import filter.model.NamedItem
import filter.model.SearchSection
import filter.model.SectionHeader

import style.Styles

import util.runSuspendCatching

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

import javax.inject.Provider

import app.keyboard.Editor
import app.keyboard.BaseView
import app.keyboard.ActionButton
import app.keyboard.BaseItemView
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.browser.ScreenLifecycle
import app.browser.PopupListenerSet
import app.resources.Strings

import com.qualeren.keyboard.framework.KeyboardHost

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * R is the raw result type of createSearchFlow, T the list item type produced by mapSections, and
 * V the view type that attachView takes fresh from viewProvider each time.
 */
internal abstract class SearchPresenter<R, T, V : SearchViewBase<T>> constructor(
  mainDispatcher: CoroutineDispatcher,
  private val context: Context,
  private val editor: Editor,
  private val lifecycleOwner: LifecycleOwner,
  private val schedulers: Schedulers,
  private val navigator: KeyboardHost,
  private val errorPresenter: ErrorPresenter,
  private val viewsHandler: ViewsHandler,
  private val button: ActionButton,
  private val styles: Styles,
  private val viewProvider: Provider<V>,
  private val browserPopupLifecycleOwner: PopupListenerSet
) : SearchListener, BaseView, BaseItemView {

  // ── State ───────────────────────────────────────────────────────────────────

  protected var selectedSection: SearchSection? = null
  /**
   * Set only by a non-empty subscribeToSections result or by the header prepend in
   * onFocusRequested; it is null before the first load and after onDetach.
   */
  private var sectionList: List<SearchSection>? = null
  /**
   * lateinit, so any subscription method called before onAttach throws
   * UninitializedPropertyAccessException.
   */
  protected lateinit var compositeDisposable: CompositeDisposable
  protected val disposables: CompositeDisposable get() = compositeDisposable
  protected var view: V? = null
    private set
  protected var sectionDisposable: Disposable? = null
  private var textChangeDisposable: Disposable? = null
  private var searchDisposable: Disposable? = null
  private var visible = false
  private var focused = false
  /**
   * SupervisorJob keeps one failed child from cancelling the scope, and onDetach cancels only
   * children, so the same scope serves later attaches.
   */
  protected val scope = CoroutineScope(mainDispatcher + SupervisorJob())
  private var searchJob: Job? = null

  /** Results currently shown in the list. */
  private var pendingItems: List<T>? = null

  // ── Lifecycle callbacks ────────────────────────────────────────────────────

  override fun onAttach() {
    // A disposed CompositeDisposable disposes anything added later, so each attach needs a new
    // one.
    compositeDisposable = CompositeDisposable()
    button.backCallback = navigator::reset
    // attachView runs first so that view is set when the sections result arrives on the main
    // scheduler.
    attachView()
    subscribeToSections()
    lifecycleOwner.onAttach(this)
    browserPopupLifecycleOwner.addListener(browserPopupListener)
  }

  override fun onDetach() {
    // Cancelling the scope's children also stops any search launched in it.
    scope.coroutineContext.cancelChildren()
    searchJob?.cancel()
    view?.getSearchView()?.setOnFocusChangeListener(null)
    view?.dismiss()
    view = null
    editor.removeListener(this::onSearchTextChanged)
    viewsHandler.hidePopup()
    // Disposes the section, query and suggestion subscriptions together.
    compositeDisposable.dispose()
    pendingItems = null
    sectionList = null
    selectedSection = null
    viewsHandler.onDetach()
    button.backCallback = null
    visible = false
    focused = false
    editor.clear()
    lifecycleOwner.onDetach(this)
    editor.setTextChanged(10, true)
    browserPopupLifecycleOwner.removeListener(browserPopupListener)
  }

  override fun onShow() {
    visible = true
  }

  override fun onHide() {
    visible = false
  }

  /** The browser popup takes the text input while it is open. */
  private val browserPopupListener = object : ScreenLifecycle {
    // While the browser popup is open, the focus listener and the text listener are detached;
    // closing it reattaches both.
    override fun onStart() = pauseSearchInput()

    override fun onStop() = resumeSearchInput()
  }

  override fun onDismiss() {
    view?.clearSearchText()
    view?.hideSearchClear()
    // The kept results and the selected section are restored before clearResults and the first
    // section's selection run.
    applyPendingResults()
    clearResults()
    selectFirstItem()
  }

  override fun onReattach() {
    // The new view from attachView starts unfocused, so these flags must not carry over.
    visible = false
    focused = false
    attachView()
  }

  override fun onPause() {
    view?.hideSearchResults()
    view?.resetView()
  }

  override fun onHidden() {
    view?.clearSearchText()
    view?.hideSearchResults()
    view?.resetView()
    selectFirstItem()
  }

  override fun resumeSearchInput() {
    view?.getSearchView()?.setOnFocusChangeListener(focusListener)
    editor.addListener(this::onSearchTextChanged)
  }

  override fun pauseSearchInput() {
    view?.hideSearchResults()
    view?.resetView()
    view?.getSearchView()?.setOnFocusChangeListener(null)
    editor.removeListener(this::onSearchTextChanged)
  }

  // ── SearchListener ──────────────────────────────────────────────────────────

  override fun onSectionSelected(section: SearchSection) {
    // manual is true here; the programmatic selections pass false.
    selectSection(section, sectionList?.indexOf(section)?.toInt(), true)
  }

  override fun onQueryChanged(query: Any?) {
    // In RxJava 2, remove also disposes, so a still-running earlier query event is cancelled
    // before the new one starts.
    textChangeDisposable?.let { compositeDisposable.remove(it) }
    if (focused) editor.clear()

    createQueryEvent(query as T)
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe(
        { onFocusRequested() },
        { t -> errorPresenter.showErrorMessage(t) }
      ).also { d -> compositeDisposable.add(d); textChangeDisposable = d }
  }

  /**
   * subscribeToSections uses this when loading sections fails.
   */
  protected fun showErrorAndReset(error: Throwable) {
    errorPresenter.showErrorMessage(error)
    navigator.reset()
  }

  /** Puts a [SectionHeader] in front of the sections when [getFocusFlow] emits true. */
  protected open fun onFocusRequested() {
    // Hands the search field back to the editor if it still has focus.
    if (focused) {
      view?.getSearchView()?.let { editor.addView(it) }
    }

    // Drops the earlier suggestions subscription so only the latest emission can change the
    // section list.
    searchDisposable?.let { compositeDisposable.remove(it) }

    createSuggestionsFlow()
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe(
        { hasFocus ->
          if (hasFocus && sectionList?.firstOrNull() !is SectionHeader) {
            // Prepends a header once. For example, [A, B] becomes [Header, A, B], and a later true
            // emission leaves it unchanged because the first item is already a header. A null list
            // stays null.
            sectionList = sectionList?.toMutableList()
              ?.also { it.add(0, SectionHeader()) }
              ?.toList()
              ?.also { view?.showSections(it) }
          }
        },
        { error -> AppLog.errorException(error) }
      ).also { d -> compositeDisposable.add(d); searchDisposable = d }
    // Runs right away; it does not wait for the suggestions Single.
    onFocusRequestedInternal()
  }

  /** Shows the panel's content preview once focus was requested. */
  protected abstract fun onFocusRequestedInternal()

  private fun onFocusGained() {
    focused = true
    if (visible) {
      // When the panel is visible, it expands with a measured height once that height is known;
      // otherwise it expands at once.
      view?.measureHeight { height -> view?.setExpanded(true, height) }
    } else {
      view?.expand()
    }
    editor.addListener(this::onSearchTextChanged)
    view?.getSearchView()?.let { editor.addView(it) }
    view?.onFocusGained()
    view?.activate()
    // The current field text is run through the listener path, so any text already in the field is
    // searched again on refocus.
    updateSearchEnabled(view?.getSearchView()?.text.toString())
    onSearchTextChanged(view?.getSearchView()?.text.toString())
    view?.refresh()
  }

  /**
   * Reverses onFocusGained: the editor is cleared and stops forwarding text here.
   */
  private fun onFocusLost() {
    focused = false
    editor.clear()
    editor.removeListener(this::onSearchTextChanged)
    viewsHandler.hidePopup()
    view?.onFocusLost()
    view?.resetSearch()
  }

  private fun onSearchTextChanged(text: CharSequence) {
    // Drops callbacks whose text is no longer the field's text or that arrive while the field is
    // unfocused.
    if (!isTextUnchanged(text)) return

    // Cancels the previous search, so its results cannot overwrite newer ones.
    searchJob?.cancel()
    updateSearchEnabled(text.toString())
    when {
      text.isEmpty() -> view?.hideSearchClear()
      else -> view?.showClearState()
    }

    // The length is measured after trimming, while updateSearchEnabled uses the raw length. With
    // minQueryLength 3, " ab " passes true there but still takes this clearing branch.
    if (text.trim().length < minQueryLength) {
      clearResults()
      view?.showDefaultState()
      applyPendingResults()
    } else {
      // The section stays disabled while results show; applyPendingResults re-enables it.
      selectedSection?.isEnabled = false
      searchJob = CoroutineLauncher.launch(scope) {
        // The work runs on Dispatchers.Default, and the Result is handled back on the scope's
        // dispatcher. Cancellation is caught as a failure and is not shown as an error.
        withContext(Dispatchers.Default) { runSuspendCatching { createSearchFlow(text).await() } }
          .onSuccess { result ->
            if (result.isEmpty()) {
              showNoResults()
            } else {
              // A non-null suggestion goes first, and its count tells mapSections the offset. One
              // suggestion gives [suggestion] + mapSections(result, 1).
              val names = listOfNotNull(fetchSuggestions(text))
              val convertedSections = names + mapSections(result, names.size)
              // Kept in pendingItems, so attachView and applyPendingResults can show these results
              // again.
              sections = convertedSections
              view?.apply {
                showDefaultState()
                showItems(convertedSections)
                setItems(convertedSections)
              }
            }
          }
          .onFailure { error ->
            if (error !is CancellationException) errorPresenter.showErrorMessage(error)
          }
      }
    }
  }

  // ── Abstract methods (implemented by subclasses) ────────────────────────────

  protected abstract fun createSuggestionsFlow(): Single<Boolean>
  /**
   * Feeds subscribeToSections; an empty list leaves the current sections in place.
   */
  protected abstract fun createSectionsFlow(): Single<List<SearchSection>>

  /** [count] is the number of items placed in front of the mapped ones. */
  protected abstract fun mapSections(vibes: List<R>, count: Int = 0): List<T>
  /**
   * On completion, onQueryChanged calls onFocusRequested.
   */
  protected abstract fun createQueryEvent(query: T): Completable

  protected abstract suspend fun fetchSuggestions(query: CharSequence?): T?

  protected abstract val minQueryLength: Int

  /**
   * Awaited off the main thread; an empty list shows the no-results state.
   */
  protected abstract fun createSearchFlow(text: CharSequence): Single<List<R>>

  /**
   * Called for short queries and on dismiss.
   */
  abstract fun clearResults()

  // ── Search row (the panel views' calls) ─────────────────────────────────────

  /** The keyboard's search key ends typing in the search field; the results stay. */
  fun onKeyboardSearchKeyPressed() {
    // Clearing focus reaches onFocusLost through focusListener, while pendingItems keeps the
    // results.
    view?.getSearchView()?.clearFocus()
  }

  /** The search row's back button leaves the search. */
  fun onSearchBackButtonPressed() {
    onDismiss()
    view?.resetSearch()
  }

  /** Focuses the search field, which starts the search. */
  protected fun openSearch() {
    view?.openSearch()
  }

  // ── Private / helper ────────────────────────────────────────────────────────

  /** Shows the kept results again and re-enables the selected section. */
  private fun applyPendingResults() {
    pendingItems?.let { view?.apply { setItems(it) } }
    selectedSection?.isEnabled = true
  }

  private fun showNoResults() {
    // pendingItems is left alone, so a dismiss brings the earlier results back.
    view?.showMessage(styles.emptyStateIcon(), Strings.no_results, styles.emptyStateTextColor())
    view?.showEmptyState()
    view?.showItems(emptyList())
  }

  private fun attachView() {
    // The old view is dismissed, and the new one gets the cached sections and items, so a reattach
    // shows the same content.
    view?.dismiss()
    val newView = viewProvider.get()
    newView.setOnSearchListener(this)

    sectionList?.let { newView.showSections(it) }
    pendingItems?.let { newView.setItems(it) }

    newView.getSearchView().setOnFocusChangeListener(focusListener)
    newView.resetSearch()
    view = newView
    newView.activate()
  }

  private fun updateSearchEnabled(text: String) {
    // Passes true when the length reaches minQueryLength. With a minimum of 2, "a" gives false and
    // "ab" gives true.
    editor.setTextChanged(10, !(text.length < minQueryLength))
  }

  /** Finds the section matching the selected one, else falls back to the first section. */
  private fun findMatchingSection(sections: List<SearchSection>): SearchSection? {
    // Returns null only when nothing is selected, because a selected but missing section falls
    // back to the first one. When neither side is a NamedItem, both names are null and compare
    // equal.
    val selected = selectedSection ?: return null
    return sections
      .firstOrNull { sec ->
        (selected is SectionHeader && sec is SectionHeader) ||
            (selected as? NamedItem)?.name == (sec as? NamedItem)?.name
      }
      ?: sections.firstOrNull()
  }

  /** Only handles text that still matches the focused search field. */
  private fun isTextUnchanged(text: CharSequence): Boolean {
    val currentText = view?.getSearchView()?.text?.toString()
    return text.toString() == currentText && view?.getSearchView()?.isFocused == true
  }

  private fun selectFirstItem() {
    // The first section is selected as a non-manual selection.
    sectionList?.firstOrNull()?.let { selectSection(it, 0, false) }
  }

  /**
   * Attached in attachView and resumeSearchInput, and removed on pause and on detach.
   */
  private val focusListener = View.OnFocusChangeListener { _, hasFocus ->
    if (hasFocus) onFocusGained() else onFocusLost()
  }

  /** The shown results, not the section list. */
  protected var sections: List<T>?
    get() = pendingItems
    set(value) {
      pendingItems = value
    }

  protected open fun selectSection(section: SearchSection, index: Int?, manual: Boolean) {
    // Disposes any earlier subscription held in sectionDisposable.
    sectionDisposable?.let { compositeDisposable.remove(it) }
    val idx = sectionList?.indexOf(section)
    idx?.let { view?.setScrollPosition(it) }
    // Enables only the sections equal to the chosen one and disables the rest.
    sectionList?.forEach { it.isEnabled = it == section }
  }

  // ── Render helpers ──────────────────────────────────────────────────────────

  protected fun subscribeToSections() {
    // An empty result is ignored. Otherwise the list is replaced, and the earlier selection is
    // matched by header or name; the first section is selected only when nothing was selected
    // before.
    createSectionsFlow()
      .subscribeOn(schedulers.io())
      .observeOn(schedulers.main())
      .subscribe(
        { result ->
          if (!result.isEmpty()) {
            sectionList = result
            view?.showSections(result)
            val match = findMatchingSection(result)
            if (match == null) {
              selectSection(result.first(), 0, false)
            } else {
              // The matched object replaces the old selection, because the new list may hold
              // different instances.
              match.isEnabled = true
              selectedSection = match
            }
          }
        },
        { t -> showErrorAndReset(t) }
      ).also { compositeDisposable.add(it) }
  }
}
