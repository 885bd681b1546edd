/*
 * Presents the sticker section by specialising the shared vibes presenter for the sticker type.
 * The section's items are packs fetched from the SDK, no search suggestions are returned, and each
 * emission of the repository's pack stream reaches the base class as a Unit event. Layout options
 * are built once from plugin resources, the styles and the context. Attaching clears an editor
 * flag after the base attach, and detaching sets it again before the base detach, so the flag
 * stays false for as long as the section is attached.
 */
package app.stickers

import analytics.SettingsStore
import android.content.Context
import app.browser.PopupListenerSet
import app.camera.mode.CaptureMode
import app.camera.mode.SearchViewBase
import app.camera.mode.getCombinedGapLarge
import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.utils.Schedulers
import app.resources.PluginRes
import app.vibes.VibeInserter
import app.vibes.VibeViewTypeParams
import app.vibes.VibesBasePresenter
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert
import app.keyboard.errors.ErrorPresenter
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import theming.VibeStyles
import app.stickers.StickerRepository
import io.reactivex.Observable

internal class StickersPlugin(
    mainDispatcher: CoroutineDispatcher,
    context: Context,
    editor: Editor,
    lifecycleOwner: LifecycleOwner,
    schedulers: Schedulers,
    navigator: KeyboardHost,
    errorPresenter: ErrorPresenter,
    viewsHandler: ViewsHandler,
    vibesButton: StickersViewModel,
    private val styles: VibeStyles,
    private val vibesRepo: StickerRepository,
    vibesCapabilityResolver: VibesCapabilityResolver,
    sendVibe: VibeInserter,
    viewProvider: Provider<SearchViewBase<Any?>>,
    analytics: SettingsStore,
    browserPopupLifecycleOwner: PopupListenerSet,
    nimbusFullscreenAdvert: NimbusFullscreenAdvert,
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
     * Loading and observing both use this single type, so they always refer to the same sticker
     * section.
     */
    private val vibeType = Vibe.Type.STICKER
    override val sectionType: Vibe.Type get() = vibeType

    override suspend fun loadSectionItems(): List<Pack> =
        MochaSdk.Vibes().getPacks(sectionType)

    /**
     * Returns null for every term, including a null term.
     */
    override suspend fun fetchSuggestions(searchTerm: CharSequence?): List<Vibe>? = null
    /**
     * Mapping through the no-op function turns each pack list into Unit, so subscribers learn only
     * that the packs changed.
     */
    override val backingObservable: Observable<Unit> get() = vibesRepo
        .observePacks(sectionType)
        .map(NoOpPacksListener)

    /**
     * This value is passed on as the span count for the sticker grid.
     */
    private val itemsPerRow = PluginRes.stickersItemsPerRow
    /**
     * The parameters are built once at construction, so getDefaultPlaceholder returns the same
     * instance on every call.
     */
    private val layoutParams = VibeViewTypeParams(
        bottomRightImageDrawable = styles.drawable(),
        showBottomRightImage = false,
        searchHint = PluginRes.stickersViewHeight,
        spanCountResource = itemsPerRow,
        previewContentHeight = context.getCombinedGapLarge(),
    )

    override fun getDefaultPlaceholder() = layoutParams

    override fun onAttach() {
        super.onAttach()
        updateEditorFlag(value = false)
    }

    override fun onDetach() {
        updateEditorFlag(value = true)
        super.onDetach()
    }

    override fun onFocusRequestedInternal() {
        // If no view is present, the safe call skips the preview.
        view?.showContentPreview(CaptureMode.BurstMode)
    }

    /**
     * Because this function returns Unit, it discards the pack list it is given.
     */
    private object NoOpPacksListener : (List<Pack>) -> Unit {
        override fun invoke(p1: List<Pack>) {
            // no-op
        }
    }
}
