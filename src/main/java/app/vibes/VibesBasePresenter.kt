/*
 * Drives a media picker panel for one vibe type, whose packs a subclass supplies, and coordinates
 * section loading, searching, inserting and analytics through the media SDK. On attach it resolves
 * the editor's media capability. A section's tap cancels any earlier load, fetches that section's
 * vibes off the main thread and shows them after any suggestion item. Every list passes through
 * mapSections, which keeps only vibes the capability can format and numbers them for analytics.
 * The current analytics screen is shared between section tracking and item taps, so taps are
 * logged only after a section was selected.
 */
package app.vibes

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import android.content.Context
import app.browser.PopupListenerSet
import editor.mime.EditorCapabilityProvider
import editor.mime.VibeCapability
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdActivity
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert
import com.qualeren.sdk.internal.SdkUtils2
import app.keyboard.errors.ErrorPresenter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider
import app.keyboard.Editor
import emoji.VibesPresenter
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import util.runSuspendCatching
import app.camera.mode.SearchPresenter
import app.camera.mode.SearchViewBase
import filter.model.NamedItem
import filter.model.PackItem
import filter.model.SectionHeader
import filter.model.ToggleItem
import styles.Analytics
import kotlinx.coroutines.Dispatchers
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.RxBuilder
import app.keyboard.utils.Schedulers

/**
 * Base presenter for the vibe pickers. Subclasses provide the [sectionType] and its packs.
 *
 * @see [bindViewItem]
 * @see [updateEditorFlag]
 */
internal abstract class VibesBasePresenter(
    mainDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val editor: Editor,
    lifecycleOwner: LifecycleOwner,
    private val schedulers: Schedulers,
    private val navigator: KeyboardHost,
    private val errorPresenter: ErrorPresenter,
    viewsHandler: ViewsHandler,
    vibesButton: VibesBaseScreen,
    styles: Analytics,
    private val vibesCapabilityResolver: EditorCapabilityProvider,
    private val sendVibe: VibeInserter,
    viewProvider: Provider<SearchViewBase<Any?>>,
    private val analytics: SettingsStore,
    browserPopupLifecycleOwner:
    PopupListenerSet,
    private val nimbusFullscreenAdvert: NimbusFullscreenAdvert,
) : SearchPresenter<Vibe, Any?, SearchViewBase<Any?>>(
    mainDispatcher,
    context,
    editor,
    lifecycleOwner,
    schedulers,
    navigator,
    errorPresenter,
    viewsHandler,
    vibesButton,
    styles,
    viewProvider,
    browserPopupLifecycleOwner
), VibesPresenter {
    private companion object

    /**
     * Set in onAttach; mapSections and createVibeViewModel read it, so they must not run before a
     * successful attach.
     */
    protected lateinit var vibeCapability: VibeCapability

    fun updateEditorFlag(value: Boolean) {
        // Editor flag -11 is toggled by the vibe pickers
        editor.setFlag(-11, value)
    }

    /**
     * Null until the first section is tracked; compared with each new screen so a repeat selection
     * does not log another screen-shown event.
     */
    private var currentScreen: AnalyticsScreen? = null

    override val screen: AnalyticsScreen?
        get() = currentScreen

    /**
     * When non-null, each emission re-runs subscribeToSections on the main thread; the default of
     * null skips that subscription.
     */
    protected open val backingObservable: Observable<Unit>?
        get() = null

    override val minQueryLength: Int = 3

    /**
     * Holds the latest section load so a new selection or detach can cancel it before it
     * overwrites the view.
     */
    private var loadJob: Job? = null

    /**
     * Reports the tap on the previous screen and the newly shown section screen to analytics.
     */
    private fun trackSectionChange(section: ToggleItem, position: Int?, selected: Boolean) {
        // The screen name follows the picker type, and the section supplies the extra: a
        // NamedItem's name or "recent" for the header.
        val screen = when (sectionType) {
            Vibe.Type.STICKER -> AnalyticsScreen.FACTORY.stickerPackScreen()
            Vibe.Type.GIF -> AnalyticsScreen.FACTORY.gifPackScreen()
            Vibe.Type.WALLPAPER -> AnalyticsScreen.FACTORY.keyboardPickerScreen()
        }
        // Any other ToggleItem kind throws here.
        val extra =
            when (section) {
                is NamedItem -> section.name
                is SectionHeader -> "recent"
                else -> throw IllegalArgumentException()
            }

        val newScreen = AnalyticsScreen(screen.name, extra)

        // A tap is logged against the screen being left, so nothing is logged on the very first
        // selection.
        if (selected) {
            val previous = currentScreen
            if (previous != null) {
                val event = AnalyticsEvent.FACTORY.buttonTapped(extra, previous, order = position)
                analytics.setMode(event)
            }
        }

        // Screens compare by name and extra, so reselecting "recent" on the same picker logs no
        // second screen-shown event.
        if (currentScreen != newScreen) {
            val event = AnalyticsEvent.FACTORY.screenShownWithExtra(newScreen)
            analytics.setMode(event)
        }
        currentScreen = newScreen
    }


    /**
     * Passes the item to the base class's query handling, then logs a tap with the vibe's
     * analytics id and list index, but only once a section screen exists.
     */
    open fun bindViewItem(viewItem: VibeItem) {
        super.onQueryChanged(viewItem)
        val sec = currentScreen
        if (sec != null) {
            val id = viewItem.vibe.analyticsID
            val position = viewItem.index
            val event = AnalyticsEvent.FACTORY.buttonTapped(id, sec, viewItem.description, position)
            analytics.setMode(event)
        }
    }

    /**
     * Chooses the SDK calls below: GIF types use the GIF API, all others the vibes API keyed by
     * this type.
     */
    protected abstract val sectionType: Vibe.Type

    /** The look of this panel's cells; null where the panel keeps the view's default. */
    open fun getDefaultPlaceholder(): VibeViewTypeParams? = null

    /**
     * Delegates to getDefaultPlaceholder so subclasses override one method.
     */
    override val viewTypeParams: VibeViewTypeParams?
        get() = getDefaultPlaceholder()

    /** Pauses (or resumes) the loading and playback of this panel's media. */
    protected fun setPaused(paused: Boolean) {
        // Glide's request manager for this context pauses or resumes its requests as a whole.
        val glide = com.bumptech.glide.Glide.with(context)
        if (paused) glide.pauseRequests() else glide.resumeRequests()
    }

    protected abstract suspend fun loadSectionItems(): List<Pack>

    /**
     * Whether a recent section exists for [sectionType].
     */
    override fun createSuggestionsFlow(): Single<Boolean> = RxBuilder.rxSingle(Dispatchers.IO) {
        // Uses the same check as createSectionsFlow, so the two agree on whether a recent section
        // exists.
        if (sectionType.isGif) {
            MochaSdk.Gifs().hasRecentGifs()
        } else {
            MochaSdk.Vibes().hasVibes(sectionType)
        }
    }

    override fun createSectionsFlow(): Single<List<ToggleItem>> = RxBuilder.rxSingle(Dispatchers.IO) {
        // Packs load first; the recent check follows in the same IO block.
        val packs = loadSectionItems()

        val hasRecent =
            if (sectionType.isGif) {
                MochaSdk.Gifs().hasRecentGifs()
            } else {
                MochaSdk.Vibes().hasVibes(sectionType)
            }

        val pickersAndSuggestions = mutableListOf<ToggleItem>()
        // The recent header always comes first. For example, with recent items and three packs the
        // list has four entries, with the header at position 0.
        if (hasRecent) {
            pickersAndSuggestions.add(SectionHeader())
        }
        pickersAndSuggestions.addAll(packs.map { PackItem(pack = it) })
        pickersAndSuggestions.toList()
    }

    override fun onFocusRequested() {
        super.onFocusRequested()
        // Shows the fullscreen advert with the configured probability
        val probability = Random(SdkUtils2.currentTimeMillis()).nextDouble()
        if (probability <= nimbusFullscreenAdvert.probability) {
            val intent = NimbusFullscreenAdActivity.createIntent(context, sectionType)
            context.startActivity(intent)
        }
    }

    override fun createSearchFlow(text: CharSequence): Single<List<Vibe>> {
        // Searches the SDK for this picker's type with the query as plain text.
        return RxBuilder.rxSingle { MochaSdk.Search().searchVibes(sectionType, text.toString()) }
    }

    /**
     * The query must be a VibeItem; any other value fails the cast.
     */
    override fun createQueryEvent(query: Any?): Completable =
        createVibeViewModel(query as VibeItem)

    protected open fun createVibeViewModel(vibeView: VibeItem): Completable {
        return sendVibe.insertVibe(vibeView, sectionType, vibeCapability)
    }

    override fun selectSection(section: ToggleItem, position: Int?, selected: Boolean) {
        super.selectSection(section, position, selected)
        trackSectionChange(section, position, selected)
        // Cancelling first keeps a slower, earlier load from replacing the newly chosen section.
        loadJob?.cancel()
        loadJob = with(CoroutineLauncher) {
            scope.launch {
                val result = runSuspendCatching {
                    // A pack loads its own contents, and the header loads the recent items; other
                    // kinds throw, and that lands in the failure branch.
                    when (section) {
                        is PackItem ->
                            if (sectionType.isGif) {
                                MochaSdk.Gifs().getGifsForCategory(section.pack)
                            } else {
                                MochaSdk.Vibes().getVibes(sectionType, section.pack.id)
                            }

                        is SectionHeader ->
                            if (sectionType.isGif) {
                                MochaSdk.Gifs().getRecentGifs()
                            } else {
                                MochaSdk.Vibes().getVibesByType(sectionType)
                            }

                        else -> throw IllegalArgumentException()
                    }
                }
                if (result.isSuccess) {
                    val descriptors: List<Vibe> = result.getOrThrow()
                    // At most one suggestion item comes first, and its count offsets the vibe
                    // indices.
                    val suggestions = listOfNotNull(fetchSuggestions(null))

                    val vibeViewItems =
                        (suggestions + mapSections(descriptors, suggestions.size))
                    // An empty result shows nothing: the tapped section is disabled and the
                    // previous selection re-enabled, while sections and the view keep their
                    // earlier state.
                    if (vibeViewItems.isEmpty()) {
                        if (selectedSection != null) {
                            section.isEnabled = false
                            selectedSection?.isEnabled = true
                        }
                    } else {
                        selectedSection = section
                        sections = vibeViewItems
                        view?.showSections(vibeViewItems)
                    }
                }
                // Failed loads, including cancelled or unsupported ones, go to the error
                // presenter.
                result.onFailure { errorPresenter.present(it) }
            }
        }
    }

    /**
     * Resets the panel to suggestions followed by preview content: GIF previews for GIF types, or
     * all vibes of the type otherwise.
     */
    final override fun clearResults() {
        with(CoroutineLauncher) {
            scope.launch {
                val resultViewItems = listOfNotNull(fetchSuggestions(null))

                val sticker: List<Vibe> =
                    if (sectionType.isGif) {
                        MochaSdk.Gifs().getContentPreviewGifs()
                    } else {
                        MochaSdk.Vibes().getVibesByType(sectionType)
                    }
                val stickerListItem = resultViewItems + mapSections(sticker, resultViewItems.size)
                view?.showItems(stickerListItem)
            }
        }
    }

    /**
     * Enrich results model keeping relationship from [Vibe]
     */
    override fun mapSections(vibes: List<Vibe>, itemBaseIndex: Int): List<VibeItem> {

        // Indices come from the original position, so dropped vibes leave gaps. For example, with
        // base 1 and vibes a, b, c where b has no usable format, a gets 1 and c gets 3.
        return vibes.mapIndexedNotNull { index: Int, element: Vibe ->
            val media = vibeCapability.selectFormat(element.creatives)
            // The ratio is width over height as a float, so a 480x270 format gives about 1.78.
            media?.let {
                VibeItem.MediaView(
                    thumbnailUrl = element.thumbnail,
                    widthHeightRatio = it.width.toFloat() / it.height,
                    vibe = element,
                    format = it,
                    index = itemBaseIndex + index
                )
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        // If no capability can be built, the error is shown, the host is reset and attach stops
        // early, leaving vibeCapability unset and skipping the observable subscription.
        vibeCapability = vibesCapabilityResolver.buildCapability(editor.editorInfo)
            ?: run {
                val error = Error("VibeCapability cannot be null")
                errorPresenter.present(error)
                navigator.reset()
                return
            }

        // Results are observed on the main thread and produced on IO; errors are only logged, and
        // the subscription joins disposables so it ends with the presenter.
        backingObservable?.observeOn(schedulers.mainThread())
            ?.subscribeOn(schedulers.io())?.subscribe(
                { subscribeToSections() }
            ) { AppLog.errorException(it) }
            ?.let { disposables.add(it) }
    }

    override fun onDetach() {
        // Cancels any pending section load before the base class tears down.
        loadJob?.cancel()
        super.onDetach()
    }

    // What the panel view reports: a tapped vibe is sent like a chosen result; the action button
    // opens the search.
    override fun onVibePressed(vibe: VibeItem) = onQueryChanged(vibe)

    /**
     * The back button is handled like the search bar's back press, and clearing dismisses the
     * panel.
     */
    override fun onBackClicked() = onSearchBackButtonPressed()

    override fun onClearClicked() = onDismiss()

    override fun onActionClicked() = openSearch()

    /**
     * Routes every query through bindViewItem, so a non-VibeItem fails the cast.
     */
    override fun onQueryChanged(query: Any?) = bindViewItem(query as VibeItem)

}
