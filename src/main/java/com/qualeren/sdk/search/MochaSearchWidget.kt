/*
 * A search panel view that sits above a keyboard editor and renders search results, recent
 * searches, quick links and ads from a presenter's state. Its dependencies are injected in init.
 * While attached, the widget splits the presenter's state flow into three pipelines: quick links,
 * ads and the full state. Detaching cancels those pipelines, stops both impression trackers and
 * removes the ad views. onLayout sets the main content height from ViewHeightTracker, except while
 * the collapse animation started from the settings menu is running.
 */
package com.qualeren.sdk.search

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.search.internal.QuickLinkListAdapter
import com.qualeren.sdk.search.internal.SearchListAdapter
import com.qualeren.sdk.search.internal.SearchPresenter
import com.qualeren.sdk.search.internal.SearchResultFitter
import com.qualeren.sdk.search.internal.ViewHeightTracker
import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions
import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions.ImpressionType
import com.qualeren.sdk.search.internal.impressions.ImpressionsTracker
import com.qualeren.sdk.search.internal.recents.RecentsSection
import com.qualeren.sdk.search.internal.state.SearchWidgetState
import com.qualeren.sdk.search.internal.state.SearchWidgetState.QuickLinksState.QuickLinksDisplay
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.viewholder.ThumbnailHelper
import com.qualeren.sdk.search.internal.vm.SearchViewModel
import app.keyboard.Editor
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.FlowShareHelper
import res.R
import databinding.SearchWidgetBinding
import app.advert.AboveKeyboardAdView
import admob.AdmobAdView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@Keep
class MochaSearchWidget @JvmOverloads constructor(
    context: Context,
    editor: Editor? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The SupervisorJob keeps a failing child from cancelling the other render pipelines. Detach
     * cancels only the children, so the same scope can be reused when the view is attached again.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val binding = SearchWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * All injected fields are filled by the inject call at the start of init. Reading any of them
     * earlier throws, which is why the members that need styles or viewModel are lazy.
     */
    @Inject
    internal lateinit var controller: SearchPresenter

    @Inject
    internal lateinit var searchImpressions: DefaultMochaSearchWidgetImpressions

    @Inject
    internal lateinit var searchImpressionTracker: ImpressionsTracker

    /**
     * This has the same type as searchImpressionTracker but a separate instance. It tracks only
     * the quick links list and is restarted on every quick links render.
     */
    @Inject
    internal lateinit var quickLinksImpressionTracker: ImpressionsTracker

    @Inject
    internal lateinit var styles: SearchStyles

    @Inject
    internal lateinit var viewModel: SearchViewModel

    @Inject
    internal lateinit var viewHolderHelper: ThumbnailHelper

    /**
     * Lazy so that styles is read only after injection. The adapter is first touched in init when
     * it is set on the recycler view.
     */
    private val itemsAdapter: SearchListAdapter by lazy { SearchListAdapter(styles) }

    /**
     * The latest popup is kept so that onDetachedFromWindow can dismiss it. A second cogwheel
     * click replaces the reference without dismissing the earlier popup.
     */
    private var livePopupMenu: PopupMenu? = null

    /**
     * resetHeights is called whenever the visible sections change, and measureHeights feeds
     * mainContent's height in onLayout.
     */
    private val heightCalculator = ViewHeightTracker(this, editor, binding.mochaBottomContainer)

    private val recyclerViewHelper = SearchResultFitter(binding.mochaRecyclerView)

    private val quickLinksAdapter: QuickLinkListAdapter by lazy {
        QuickLinkListAdapter(styles, viewHolderHelper, viewModel::onQuickLinkClicked, viewModel::onQuickLinkDismissed)
    }

    /**
     * With suggestions enabled, an active search shows only privateSearch and an inactive one
     * shows only mainContent. With suggestions disabled, both are GONE whatever the search state
     * is.
     */
    private fun adjustLayoutToPrivacySetting() {
        val isSearchActive = viewModel.isSearchActive()
        binding.apply {
            privateSearch.hasPrivateSearchWindowBeenDismissed = viewModel.isRecentsEnabled()
            privateSearch.visibility = if (isSearchActive && viewModel.isSuggestionsEnabled()) View.VISIBLE else View.GONE
            mainContent.visibility = if (isSearchActive || !viewModel.isSuggestionsEnabled()) View.GONE else View.VISIBLE
        }
        // The reset must come before requestLayout so that the following onLayout measures the new
        // visibility instead of stale heights.
        heightCalculator.resetHeights()
        requestLayout() // so that the updated heights are picked up
    }

    private fun applyTheme() = binding.apply {
        mainContent.background = styles.buildBackground()
        mochaQuickLinksHorizontalList.setBackgroundColor(styles.primaryColor)
        mochaSearchLabel.setTextColor(styles.titleColor)
        privateSearch.applyTheme(isDarkMode = styles.isDarkMode)
    }

    /**
     * A new PopupMenu is built on each click, anchored at the end of the clicked view.
     */
    private val mochaSettingsCogwheelOnClickListener = { anchor: View ->
        livePopupMenu = PopupMenu(context, anchor, Gravity.END, 0, R.style.settingsPopup).apply {
            menuInflater.inflate(R.menu.settings_menu, menu)
            setOnMenuItemClickListener { item ->
                val resultOfUserAction: Boolean
                when (item.itemId) {
                    R.id.hideSearch -> {
                        viewModel.onSearchToggled(false)

                        // The one shared animator shrinks mainContent from its current height to
                        // 0. When it ends, its listener re-applies the privacy layout and notifies
                        // the editor.
                        searchWidgetCollapseAnimator.apply {
                            setIntValues(binding.mainContent.height, 0)
                            start()
                        }

                        resultOfUserAction = true
                    }
                    R.id.clearRecents -> {
                        viewModel.clearAllRecents()
                        resultOfUserAction = true
                    }
                    else -> resultOfUserAction = false
                }
                resultOfUserAction
            }
            // the menu is shown once it is known whether there are recents to clear
            CoroutineLauncher.instance.launch(scope) {
                // Clear recents is offered only when there are recent searches. The menu stays
                // hidden until this check returns.
                menu.findItem(R.id.clearRecents).isVisible = viewModel.hasRecentSearches()
                show()
            }
        }
    }

    /**
     * Called before every new ad is added and on detach, so that at most one ad view lives in the
     * container.
     */
    private fun destroyAds() {
        binding.apply {
            mochaAdsContainer.children.toList()
            mochaAdsContainer.removeAllViews()
        }
    }

    private fun renderAdsState(state: SearchWidgetState.AdsState) = with(binding) {
        AppLog.debug("ads state - $state")
        // Either flag shows the container. If both flags are true, the when below picks
        // AdmobAdView, because its branch is checked first.
        val isOn = state.showAdmobAds || state.showNimbusAds
        mochaAdsContainer.visibility = if (isOn) View.VISIBLE else View.GONE
        if (isOn) {
            // always show the bottom container when the ads are showing, even if they are not showing yet
            mochaBottomContainer.visibility = View.VISIBLE
        }
        // Any existing ad is torn down on every ads state this method receives. The
        // distinctUntilChanged upstream keeps an identical state from recreating the ad.
        destroyAds()
        val adView = when {
            state.showAdmobAds -> {
                AdmobAdView(context)
            }
            state.showNimbusAds -> {
                AboveKeyboardAdView(context).apply{
                    // A Nimbus load failure is passed back to the presenter, which can then
                    // publish a new ads state.
                    adFailedListener = {
                        controller.onNimbusAdFailed()
                    }
                }
            }
            else -> null
        }
        adView?.let {
            mochaAdsContainer.addView(
                it,
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    private fun renderQuickLinksState(state: SearchWidgetState.QuickLinksState) = with(binding) {
        AppLog.debug("ql state = $state")
        // Only BOTTOM shows the list. This code makes the bottom container visible here but never
        // hides it.
        val showQuickLinks = state.display == QuickLinksDisplay.BOTTOM
        mochaQuickLinksHorizontalList.visibility = if (showQuickLinks) View.VISIBLE else View.GONE
        if (showQuickLinks) {
            mochaBottomContainer.visibility = View.VISIBLE
        }

        quickLinksAdapter.setViewMode(when (state.display) {
            QuickLinksDisplay.BOTTOM -> QuickLinkListAdapter.ViewMode.LIST
            QuickLinksDisplay.NONE -> QuickLinkListAdapter.ViewMode.UNSET
        })
        // The scroll runs after the diff is applied, so a changed list always starts at its first
        // item.
        quickLinksAdapter.submitList(state.items) { mochaQuickLinksHorizontalList.scrollToPosition(0) }

        when (state.display) {
            QuickLinksDisplay.BOTTOM -> mochaQuickLinksHorizontalList
            QuickLinksDisplay.NONE -> null
        }.let {
            // Tracking is always stopped first, so a re-render never leaves two sessions running.
            // With NONE, tracking simply stays off.
            quickLinksImpressionTracker.stopTracking()
            it?.let { view ->
                quickLinksImpressionTracker.startTracking(view, setOf(ImpressionType.QuickLinks))
            }
        }
    }

    @Suppress("LongMethod")
    private fun renderState(state: SearchWidgetState) {
        AppLog.debug("renderState: $state")
        binding.mochaSearchLabel.visibility = if (state.showTitle) VISIBLE else GONE
        // INVISIBLE rather than GONE keeps the list's space in the layout when there are no
        // results.
        binding.mochaRecyclerView.visibility = if (!state.showResults) View.INVISIBLE else View.VISIBLE
        binding.mochaLogo.visibility = if (state.showResults) VISIBLE else GONE
        binding.mochaLogoLabel.visibility = if (state.showResults) VISIBLE else GONE

        // Resize to fit the recyclerView to its final max height
        itemsAdapter.submitList(recyclerViewHelper.fitToHeight(state.searchListResults)) {
            binding.mochaRecyclerView.scrollToPosition(0)
        }
        // recentsController is lazy, so the recents section is created on the first state render,
        // after injection.
        recentsController.showEntries(state.displayRecentSearches, state.recentSearches)
    }

    private val recentsController: RecentsSection by lazy {
        RecentsSection(binding.recentSearches, styles, searchImpressions, viewModel::deleteRecentSearch, viewModel::removeRecentSearch)
    }

    /**
     * The animator is created as a property initializer, before init runs. It needs only
     * resources, not injected members.
     */
    private val searchWidgetCollapseAnimator = ValueAnimator().apply {
        duration = resources.getInteger(R.integer.animationDuration).toLong()
        addUpdateListener {
            binding.mainContent.updateLayoutParams {
                this.height = it.animatedValue as Int
            }
        }
        addListener(object : Animator.AnimatorListener {
            // Android also calls onAnimationEnd after a cancel, so the layout is restored and the
            // editor is notified in both cases.
            override fun onAnimationEnd(animation: Animator) {
                adjustLayoutToPrivacySetting()
                editor?.onSearchCollapsed()
            }

            override fun onAnimationCancel(animation: Animator) { /* no-op*/
            }

            override fun onAnimationRepeat(animation: Animator) { /* no-op */
            }

            override fun onAnimationStart(animation: Animator) { /* no-op */
            }
        })
    }

    init {
        // This must stay the first statement, because every line after it reads injected members.
        SdkComponents.searchWidgetComponent.inject(this)
        // Visibility is decided only once, at construction. Later changes to whether search is
        // enabled are not applied here.
        visibility = if (viewModel.isSearchEnabled()) View.VISIBLE else View.GONE
        adjustLayoutToPrivacySetting()
        applyTheme()

        binding.mochaRecyclerView.adapter = itemsAdapter
        binding.mochaQuickLinksHorizontalList.adapter = quickLinksAdapter
        binding.settingsCogwheel.setColorFilter(PorterDuffColorFilter(styles.siteColor, PorterDuff.Mode.SRC_ATOP))
        binding.settingsCogwheel.setOnClickListener { mochaSettingsCogwheelOnClickListener(it) }
        binding.privateSearch.onPrivateSearchCloseInfoPressed = viewModel::dismissRecents
        binding.privateSearch.onShowInfoPressed = viewModel::showRecents
        // Turning search back on restores the layout at once, without the collapse animation used
        // for hiding.
        binding.privateSearch.onPersonalisedSearchTurnedOn = {
            viewModel.onSearchToggled(true)
            adjustLayoutToPrivacySetting()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Quick links and ads are mapped and deduplicated, so they re-render only when their own
        // sub-state changes. The full state is rendered on every emission.
        with(FlowShareHelper.instance) {
            controller.state
                .map { it.searchListQuickLinks }
                .distinctUntilChanged()
                .onEach { renderQuickLinksState(it) }
                .shareInScope(scope)

            controller.state
                .map { it.adsState }
                .distinctUntilChanged()
                .onEach { renderAdsState(it) }
                .shareInScope(scope)

            controller.state
                .onEach { renderState(it) }
                .shareInScope(scope)
        }
        // The presenter is notified only after the three pipelines are set up to receive its
        // state.
        controller.onAttached()
        searchImpressionTracker.startTracking(
            binding.mochaRecyclerView,
            setOf(ImpressionType.Suggestions, ImpressionType.Brands, ImpressionType.Products)
        )
    }

    override fun onDetachedFromWindow() {
        livePopupMenu?.dismiss()
        controller.onDetached()
        searchImpressionTracker.stopTracking()
        quickLinksImpressionTracker.stopTracking()
        destroyAds()
        // cancelChildren is used instead of cancel so that the scope stays active and the
        // pipelines can be launched again on the next attach.
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // if the layout is changed while we are animating, ignore the height calculation
        if (searchWidgetCollapseAnimator.isRunning) return
        // measureHeights returns a Result. On failure, mainContent keeps its current height.
        val newHeight = heightCalculator.measureHeights()
        newHeight.onSuccess {
            binding.mainContent.updateLayoutParams {
                height = it
            }
        }
    }
}
