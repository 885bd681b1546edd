/*
 * Drives the keyboard's emoji panel by turning repository results into EmojiItemState cells and
 * taps into text insertion. Selecting a section loads its emojis on the io scheduler, shows them
 * on the ui one and keeps them in sections. Typed queries search English plus the editor locale,
 * and clearing the query falls back to every emoji. Sending an emoji inserts it first, then
 * refreshItems saves its skin tone and rewrites sections to matching variants.
 */
package app.emoji

import android.content.Context
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.browser.PopupListenerSet
import app.camera.mode.CaptureMode
import app.camera.mode.SearchPresenter
import app.keyboard.errors.ErrorPresenter
import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.RxBuilder
import app.keyboard.utils.Schedulers
import app.style.EmojiStyles
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.sdk.emoji.domain.EmojiSkinTone
import emoji.EmojiPresenter
import filter.model.CategoryItem
import filter.model.SectionHeader
import filter.model.SectionItem
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import io.reactivex.Completable
import io.reactivex.Single

internal class EmojiSearchPresenter(
	private val mainDispatcher: CoroutineDispatcher,
	context: Context,
	private val editor: Editor,
	lifecycleOwner: LifecycleOwner,
	private val schedulers: Schedulers,
	private val navigator: KeyboardHost,
	errorPresenter: ErrorPresenter,
	viewsHandler: ViewsHandler,
	button: EmojiPanel,
	styles: EmojiStyles,
	private val emojiRepo: EmojiRepository,
	viewProvider: Provider<EmojiPanelView>,
	private val sendEmoji: EmojiTextInserter,
	private val analytics: SettingsStore,
	browserPopupLifecycleOwner: PopupListenerSet,
) : SearchPresenter<EmojiRepository.Emoji, EmojiItemState, EmojiPanelView>(
	mainDispatcher,
	context,
	editor,
	lifecycleOwner,
	schedulers,
	navigator,
	errorPresenter,
	viewsHandler,
	button,
	styles,
	viewProvider,
	browserPopupLifecycleOwner,
), EmojiPresenter {
	val searchConfig: Unit? = null
	override val screen: AnalyticsScreen get() = AnalyticsScreen.keyboardEmojiScreen()
	private val columnCount = 1

	/**
	 * With columnCount at 1, the minimum query length is 1.
	 */
	override val minQueryLength: Int get() = columnCount

	/**
	 * Runs on mainDispatcher: the emoji is inserted through sendEmoji first, then the grid is
	 * re-toned, so a failure while sending skips the refresh.
	 */
	override fun createQueryEvent(vibeView: EmojiItemState): Completable =
		RxBuilder.rxCompletable(mainDispatcher) {
			sendEmoji.sendEmoji(vibeView)
			refreshItems(vibeView)
		}

	/**
	 * The recent flag serves as the suggestions signal, and fetchSuggestions returns null for
	 * every query.
	 */
	override fun createSuggestionsFlow(): Single<Boolean> =
		emojiRepo.observeHasRecent()

	override suspend fun fetchSuggestions(query: CharSequence?) = null

	/**
	 * English is searched alongside the editor's locale, so English keywords match whatever
	 * language is active.
	 */
	override fun createSearchFlow(text: CharSequence): Single<List<EmojiRepository.Emoji>> =
		RxBuilder.rxSingle(mainDispatcher) { emojiRepo.searchEmojis(listOf(Locale.ENGLISH, editor.locale), text.toString()) }

	/**
	 * spanCount is unused, and each repository emoji maps one to one onto a cell, with label
	 * becoming the shown emoji.
	 */
	override fun mapSections(vibes: List<EmojiRepository.Emoji>, spanCount: Int): List<EmojiItemState> {
		return vibes.map { emoji ->
			EmojiItemState(
				emoji = emoji.label,
				variations = emoji.variations,
			)
		}
	}

	override fun clearResults() {
		with(CoroutineLauncher) {
			// The view is read when the coroutine runs; if it is gone by then, the repository is
			// not queried.
			scope.launch {
				val currentView = view
				if (currentView != null) {
					val items = emojiRepo.loadAllEmojis()
					// Clearing the query falls back to the emojis of every category.
					currentView.showItems(mapSections(items))
				}
			}
		}
	}

	/**
	 * The parent's selection runs first; a section that is neither the recent header nor a
	 * category throws IllegalArgumentException.
	 */
	override fun selectSection(section: SectionItem, spanCount: Int?, animateTransitions: Boolean) {
		super.selectSection(section, spanCount, animateTransitions)
		val vibes = when (section) {
			is SectionHeader -> emojiRepo.observeRecent()
			is CategoryItem -> emojiRepo.observeEmojis(section.category.id)
			else -> throw IllegalArgumentException()
		}
		val disposable = vibes
			.subscribeOn(schedulers.io())
			.observeOn(schedulers.ui())
			.subscribe(
				{
					val mapped = mapSections(it)
					// An empty result keeps the old selection: with nothing selected yet the host
					// is reset, otherwise the tapped section is disabled and the previous one
					// re-enabled.
					if (mapped.isEmpty()) {
						if (selectedSection == null) {
							navigator.reset()
						} else {
							section.isEnabled = false
							selectedSection?.isEnabled = true
						}
					} else {
						selectedSection = section
						sections = mapped
						view?.showSections(mapped)
					}
				},
				::showErrorAndReset,
			)
		disposables.add(disposable)
		sectionDisposable = disposable
	}

	override fun onFocusRequestedInternal() {
		view?.showContentPreview(CaptureMode.PhotoMode)
	}

	/**
	 * Does nothing unless the chosen emoji has a skin tone or has variations; the tone, or null,
	 * is saved. Each cell then shows its first variation whose tone equals the chosen one, else
	 * stays as is, so picking a toned hand switches every cell with a same-toned variant. With
	 * sections null nothing changes.
	 */
	private suspend fun refreshItems(selectedEmoji: EmojiItemState) {
		val selectedSkinTone = EmojiSkinTone.fromEmoji(selectedEmoji.emoji)
		if (selectedSkinTone != null || selectedEmoji.variations.isNotEmpty()) {
			emojiRepo.saveSkinTone(selectedSkinTone?.modifier)
			val newSections = sections?.map { emoji ->
				val modifier = emoji.variations.firstOrNull { variant ->
					EmojiSkinTone.fromEmoji(variant) == selectedSkinTone
				}
				if (modifier != null) {
					emoji.copy(emoji = modifier)
				} else {
					emoji
				}
			}
			newSections?.also { updatedSections ->
				view?.updateItems(updatedSections)
			}
			sections = newSections
		}
	}

	/**
	 * Turns key state -11 back on before the parent detaches, undoing onAttach.
	 */
	override fun onDetach() {
		editor.setKeyState(-11, true)
		super.onDetach()
	}

	/**
	 * Logs the emoji screen as shown, then turns key state -11 off while attached.
	 */
	override fun onAttach() {
		super.onAttach()
		analytics.setMode(AnalyticsEvent.FACTORY.screenShownWithExtra(AnalyticsScreen.keyboardEmojiScreen()))
		editor.setKeyState(-11, false)
	}

	/**
	 * Waits for both categories and the recent flag; the recent header, when present, precedes the
	 * categories in repository order.
	 */
	override fun createSectionsFlow(): Single<List<SectionItem>> =
		emojiRepo.observeCategories().zipWith(
			emojiRepo.observeHasRecent(),
			{ categories, hasRecent ->
				mutableListOf<SectionItem>().apply {
					if (hasRecent) {
						add(SectionHeader())
					}
					addAll(categories.map { CategoryItem(it) })
				}.toList()
			},
		)

	// What the panel view reports: a tapped emoji is sent like a chosen result; the more button
	// opens the search.
	override fun onVibePressed(item: EmojiItemState) = onQueryChanged(item)

	override fun onSearchFocused() = resumeSearchInput()

	override fun onSearchDismissed() = onDismiss()

	override fun onMoreClicked() = openSearch()

	private companion object
}
