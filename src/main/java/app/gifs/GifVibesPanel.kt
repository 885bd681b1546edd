/*
 * Presents the GIF section of the vibes panel on top of the shared base presenter. It loads
 * categories and search results from the SDK, turns each returned vibe into a grid media item, and
 * fetches a native ad for each suggestion query. Ads obtained this way are kept in a list and
 * destroyed when the panel detaches. While attached, a network event subscription keeps the view's
 * offline flag in step with connectivity, and attach and reattach each check the current state
 * once.
 */
package app.gifs

import android.content.Context
import app.browser.PopupListenerSet
import app.camera.mode.CaptureMode
import app.camera.mode.SearchViewBase
import app.camera.mode.getCombinedGapSmall
import app.connectivity.ConnectivityAware
import app.keyboard.errors.ErrorPresenter
import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.utils.RxBuilder
import app.keyboard.utils.Schedulers
import app.network.NetworkObserver
import app.resources.IntegerRes
import app.resources.SearchView
import app.styles.VibesStyles
import app.vibes.VibeInserter
import app.vibes.VibeItem
import app.vibes.VibeViewTypeParams
import app.vibes.VibesBasePresenter
import app.vibes.toVibe
import analytics.SettingsStore
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

internal class GifVibesPanel(
    mainDispatcher: CoroutineDispatcher,
    context: Context,
    editor: Editor,
    lifecycleOwner: LifecycleOwner,
    private val schedulers: Schedulers,
    navigator: KeyboardHost,
    errorPresenter: ErrorPresenter,
    viewsHandler: ViewsHandler,
    vibesButton: GifsPanelPresenter,
    styles: VibesStyles,
    vibesCapabilityResolver: GifsCapabilityResolver,
    sendVibe: VibeInserter,
    viewProvider: Provider<SearchViewBase<Any?>>,
    private val networkObserver: NetworkObserver,
    analytics: SettingsStore,
    browserPopupLifecycleOwner: PopupListenerSet,
    nimbusFullscreenAdvert: NimbusFullscreenAdvert
) : VibesBasePresenter(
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
    vibesCapabilityResolver,
    sendVibe,
    viewProvider,
    analytics,
    browserPopupLifecycleOwner,
    nimbusFullscreenAdvert,
) {
    /**
     * Collects every ad returned by fetchSuggestions so that onDetach can destroy them; it is
     * cleared afterwards so the next attach starts empty.
     */
    private val loadedAds = ArrayList<NativeCustomFormatAd>()

    override val sectionType = Vibe.Type.GIF

    private val iconSize = SearchView.ICON_SIZE

    private val placeholderParams = VibeViewTypeParams(
        bottomRightImageDrawable = styles.drawable(),
        searchHint = SearchView.SEARCH_HINT,
        spanCountResource = IntegerRes.SPAN_COUNT,
        previewContentHeight = context.getCombinedGapSmall()
    )

    override fun getDefaultPlaceholder(): VibeViewTypeParams {
        return placeholderParams
    }

    /**
     * Pauses before the base detach runs, then releases each collected ad and empties the list.
     */
    override fun onDetach() {
        setPaused(true)
        super.onDetach()
        loadedAds.forEach { it.destroy() }
        loadedAds.clear()
    }

    /**
     * Maps the query to a category, requests an ad for it, records a successful ad for later
     * destruction and returns it converted to a vibe; a failed request yields null. For example, a
     * null or whitespace-only query requests the "featured" category.
     */
    override suspend fun fetchSuggestions(query: CharSequence?): VibeItem? {
        val rawQuery = query?.toString().orEmpty()
        // Blank queries fall back to the featured category.
        val category = rawQuery.takeIf { it.isNotBlank() } ?: "featured"
        val adResult = MochaSdk.Gifs().getAd(category)
        adResult.onSuccess { loadedAds += it }
        return adResult
            .map {
                it.toVibe(category)
            }.getOrNull()
    }

    /**
     * A vibe is dropped when the capability selects no format or when it has no creative of type
     * image/gif. The widest GIF creative supplies both the aspect ratio and the preview. Indexes
     * are offset by itemSpan, so with itemSpan 2 the first kept vibe gets index 2.
     */
    override fun mapSections(vibes: List<Vibe>, itemSpan: Int): List<VibeItem> {
        return vibes.mapIndexedNotNull { index, vibe ->
            val creative = vibeCapability.selectFormat(vibe.creatives) ?: return@mapIndexedNotNull null
            val gifCreative = vibe.creatives?.filter { it.type == "image/gif" }?.maxByOrNull { it.width }
                ?: return@mapIndexedNotNull null
            VibeItem.MediaView(
                thumbnailUrl = vibe.thumbnail,
                widthHeightRatio = gifCreative.width.toFloat() / gifCreative.height.toFloat(),
                vibe = vibe,
                format = creative,
                index = index + itemSpan,
                previewFormat = gifCreative
            )
        }
    }

    /**
     * Only views implementing ConnectivityAware receive the flag; any other view ignores it.
     */
    private fun setOffline(isOffline: Boolean) {
        (view as? ConnectivityAware)?.setOffline(isOffline)
    }

    /**
     * Here the view is only marked offline when disconnected; this path never clears the flag.
     */
    override fun onReattach() {
        super.onReattach()
        if (!networkObserver.isConnected)
            setOffline(true)
    }

    override suspend fun loadSectionItems() = MochaSdk.Gifs().getCategories()

    /**
     * Wraps the SDK search in an Rx single, passing the text in its string form.
     */
    override fun createSearchFlow(text: CharSequence) = RxBuilder.rxSingle {
        MochaSdk.Gifs().searchGifs(text.toString())
    }

    override fun onFocusRequestedInternal() {
        view?.showContentPreview(CaptureMode.VideoMode)
    }

    /**
     * Each network event re-reads isConnected instead of using the event's value, and the result
     * is delivered on the main scheduler. The final check covers the time before the first event
     * arrives.
     */
    override fun onAttach() {
        super.onAttach()
        setPaused(false)
        val eventsSubscription = networkObserver.events
            .observeOn(schedulers.mainScheduler())
            .subscribeOn(schedulers.ioScheduler())
            .subscribe {
                setOffline(networkObserver.isConnected.not())
            }
        disposables.add(eventsSubscription)
        if (!networkObserver.isConnected)
            setOffline(true)
    }

    private companion object
}
