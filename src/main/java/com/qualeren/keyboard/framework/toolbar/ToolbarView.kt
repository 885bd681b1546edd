/*
 * A FrameLayout that stacks three full-size panels (suggestion strip, button toolbar and clipboard
 * panel) and shows exactly one of them, chosen from one MutableStateFlow of TypingSessionData. The
 * public input methods mostly just copy new values into that flow. The flow, with
 * updateToolbarWithTypingSessionData attached through onEach, is handed to
 * FlowShareHelper.shareInScope on a MainScope. That handler picks a ToolbarItem and assigns state,
 * whose setter toggles the panels' visibility. Collection is cancelled on detach and started again
 * on reattach, and saveState/restoreState carry the flow's value through a caller-supplied map.
 */
package com.qualeren.keyboard.framework.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import app.di.AppContainer
import app.keyboard.ActionButton
import app.keyboard.utils.AppLog
import app.keyboard.utils.FlowShareHelper
import app.keyboard.views.ClipboardView
import app.keyboard.views.KeyboardToolbar
import app.keyboard.views.SuggestionStripLayout
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView
import com.qualeren.sdk.clipboard.ClipboardOverride
import app.keyboard.ui.KeyboardBackgroundDrawables
import expand.ExpandState
import expand.ExpandedButtonScreenState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * This class is responsible for the state and to switch between different [View]s in the Toolbar.
 */
class ToolbarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleAttr) {

  /**
   * Panels are added in declaration order and each setup function hides its panel, so nothing is
   * visible until state is first assigned.
   */
  private val suggestionsView = SuggestionStripLayout(context).also {
    addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    setupSuggestionsView(it)
  }

  private val buttonsView = KeyboardToolbar(context).also {
    addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    setupButtonsView(it)
  }

  private val clipboardView = ClipboardView(context).also {
    addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    setupClipboardView(it)
  }

  /**
   * MainScope runs on the main dispatcher, so the collector touches views on the UI thread; it is
   * never cancelled as a whole, only its children.
   */
  private val scope = MainScope()

  /**
   * Starts false because init already launches a collector; onAttachedToWindow relaunches only
   * after a detach has set this.
   */
  private var collectionStopped = false

  /**
   * Single source of truth for panel selection; every writer goes through update/copy, and equal
   * copies emit nothing because StateFlow drops duplicates.
   */
  private val typingSessionData = MutableStateFlow(TypingSessionData())

  /**
   * Extra view layered above the three panels; the private setter keeps it changed only by
   * addViewOverToolbar and removeViewOverToolbar.
   */
  var viewOverToolbar: View? = null
    private set

  var onKeyboardButtonClick: () -> Unit = {}

  var displayMoreSection: () -> Unit = {}

  var onClipboardClicked: () -> Unit = {}

  var onMoreSectionBackClicked: () -> Unit = {}

  var state: ToolbarItem? = null
    set(value) {
      // Assigning the current value again is a no-op, so neither analytics nor visibility work
      // repeats.
      if (field == value) {
        return
      }

      // The clipboard screen-shown event is recorded only on a transition into a ClipboardItem.
      if (field != value && value is ToolbarItem.ClipboardItem) {
        AppContainer.instance
          .settingsStore()
          .setMode(
            AnalyticsEvent.screenShownWithExtra(
              AnalyticsScreen.clipboardSuggestionsScreen()
            )
          )
      }

      // The field must be stored before applyNewState, which reads state.
      field = value
      applyNewState()
    }

  init {
    AppLog.info("init")
    FlowShareHelper.shareInScope(typingSessionData.onEach(::updateToolbarWithTypingSessionData), scope)
  }

  /**
   * ClipboardItem is matched by type since it carries text, while the other two are compared by
   * equality; a null state changes no visibility.
   */
  private fun applyNewState() {
    AppLog.info("applyNewState: ${state?.javaClass?.simpleName}")
    if (state == ToolbarItem.ButtonsItem) {
      buttonsView.visibility = View.VISIBLE
      suggestionsView.visibility = View.GONE
      clipboardView.visibility = View.GONE
      return
    }

    if (state is ToolbarItem.ClipboardItem) {
      clipboardView.visibility = View.VISIBLE
      suggestionsView.visibility = View.GONE
      buttonsView.visibility = View.GONE
      return
    }

    if (state == ToolbarItem.SuggestionsItem) {
      suggestionsView.visibility = View.VISIBLE
      clipboardView.visibility = View.GONE
      buttonsView.visibility = View.GONE
      return
    }
  }

  /**
   * Handles expand button clicks for 2 different cases.
   * 1. Clicking on Expand button to switch screens.
   * 2. Clicking on back button to go back to the main screen.
   */
  private fun handleExpandButtonPress() {
    // A missing expandButton counts as collapsed, so the press opens the more section; when
    // expanded, the back callback fires only if a hidden button is active, otherwise the press
    // does nothing.
    val isExpanded = buttonsView.expandButton?.expanded ?: false
    if (isExpanded) {
      if (buttonsView.hasActiveHiddenButton) {
        onMoreSectionBackClicked()
      }
    } else {
      displayMoreSection()
    }
  }

  private fun setClipboardText(clipboard: TypingSessionData.Clipboard?) {
    val text =
      if (clipboard != null) {
        // A non-blank description wins over the text; for example, description " " with text "abc"
        // shows "abc". A null clipboard yields "".
        clipboard.description?.takeUnless { it.isBlank() } ?: clipboard.text
      } else {
        clipboard?.text ?: ""
      }
    clipboardView.text = text
  }

  private fun setupButtonsView(view: KeyboardToolbar) {
    AppLog.info("setupButtonsView")
    view.apply {
      visibility = View.GONE
      // Forces ButtonsItem before notifying the outer callback; it stays until typingSessionData
      // next changes and the collector recomputes.
      onKeyboardButtonClick = {
        this@ToolbarView.state = ToolbarItem.ButtonsItem
        this@ToolbarView.onKeyboardButtonClick()
      }
      onExpandButtonPressed = {
        handleExpandButtonPress()
      }
    }
  }

  private fun setupClipboardView(view: ClipboardView) {
    AppLog.info("setupClipboardView")
    view.apply {
      visibility = View.GONE
      // Clearing the clipboard lets the collector fall back to suggestions or buttons.
      onClipboardViewClosed = {
        AppLog.info("clipboardViewClosed")
        typingSessionData.update {
          it.copy(clipboard = null)
        }
      }
      onClipboardClicked = {
        this@ToolbarView.onClipboardClicked()
      }
    }
  }

  private fun setupSuggestionsView(view: SuggestionStripLayout) {
    AppLog.info("setupSuggestionsView")
    view.apply {
      visibility = View.GONE
      // Resetting userTyped drops the toolbar to buttons until the next onTextTyped sets it again.
      onSuggestionsClosed = {
        typingSessionData.update {
          it.copy(userTyped = false)
        }
      }
    }
  }

  /**
   * Priority: a clipboard with non-blank text, then suggestions, which need all five conditions,
   * then buttons. For example, userTyped true, inputText "he", allowSuggestions true and
   * hasSuggestions false yields ButtonsItem.
   */
  private fun updateToolbarWithTypingSessionData(data: TypingSessionData) {
    AppLog.info(
      "user toolbar data: " +
        "hasClipboard: ${data.clipboard != null}, " +
        "userTyped: ${data.userTyped}, " +
        "allowSuggestions: ${data.allowSuggestions}, " +
        "hasSuggestions: ${data.hasSuggestions}"
    )

    // The clipboard panel's text is refreshed on every emission, even when the panel is not shown.
    setClipboardText(data.clipboard)

    if (data.clipboard != null && !data.clipboard.text.isBlank()) {
      state =
        ToolbarItem.ClipboardItem(
          text = data.clipboard.text,
          description = data.clipboard.description
        )
    } else if (
      data.userTyped &&
      data.inputText != null &&
      !data.inputText.isBlank() &&
      data.allowSuggestions &&
      data.hasSuggestions
    ) {
      state = ToolbarItem.SuggestionsItem
    } else {
      state = ToolbarItem.ButtonsItem
    }
  }

  fun onClipboardChanged(
    clipboardText: String?,
    clipboardOverride: ClipboardOverride,
    allowSuggestions: Boolean
  ) {
    AppLog.info(
      "onClipboardChanged: " +
        "hasClipboardText: ${clipboardText != null}, " +
        "hasClipboardOverride: ${clipboardOverride.text.isNotBlank()}, " +
        "allowSuggestions: $allowSuggestions"
    )
    // A non-blank override wins and keeps its description; override "" with clipboardText "abc"
    // gives Clipboard("abc", null), and both absent gives null. A blank clipboardText still builds
    // a Clipboard, but the collector will not show it.
    val clipboard =
      clipboardOverride.text.takeUnless { it.isBlank() }?.let {
        TypingSessionData.Clipboard(it, clipboardOverride.description)
      }
        ?: if (clipboardText != null) {
          TypingSessionData.Clipboard(clipboardText, null)
        } else {
          null
        }

    // Resetting userTyped stops suggestions from outranking buttons when the clipboard is null.
    typingSessionData.update {
      it.copy(
        clipboard = clipboard,
        userTyped = false,
        allowSuggestions = allowSuggestions
      )
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Relaunching unconditionally would run a second collector beside the one started in init.
    if (collectionStopped) {
      collectionStopped = false
      FlowShareHelper.shareInScope(typingSessionData.onEach(::updateToolbarWithTypingSessionData), scope)
    }
  }

  override fun onDetachedFromWindow() {
    // cancelChildren, unlike cancel, leaves the scope usable for the relaunch on reattach.
    scope.coroutineContext.cancelChildren()
    collectionStopped = true
    super.onDetachedFromWindow()
  }

  fun getSuggestionsView(): SuggestionStripView = suggestionsView.stripView

  /**
   * userTyped is left untouched, so new text alone cannot bring up suggestions.
   */
  fun onInputConnectionReplaced(allowSuggestions: Boolean, inputText: CharSequence) {
    AppLog.info("onInputConnectionReplaced inputTextLength: ${inputText.length}, allowSuggestions: $allowSuggestions")
    typingSessionData.update {
      it.copy(
        inputText = inputText.toString(),
        allowSuggestions = allowSuggestions
      )
    }
  }

  fun onNavigationScreenStateChanged(hasScreen: Boolean, allowSuggestions: Boolean) {
    AppLog.info("onNavigationScreenStateChanged: hasScreen: $hasScreen, allowSuggestions: $allowSuggestions")
    typingSessionData.update {
      it.copy(
        allowSuggestions = allowSuggestions
      )
    }
    // The expand animation is driven directly, not through the flow.
    buttonsView.animateExpanded(hasScreen)
  }

  fun onTextTyped(text: String, allowSuggestions: Boolean) {
    AppLog.info("onTextTypedChange: textLength: ${text.length}, allowSuggestions: $allowSuggestions")
    val previousTextField = typingSessionData.value.inputText ?: ""
    val previousClipboard = typingSessionData.value.clipboard?.text

    // For example, a field holding "abc" with clipboard "abc" that becomes "" is ignored, so the
    // clipboard panel stays.
    val wasPreviouslyFilledWithClipboard =
      text.isEmpty() && previousTextField.isNotEmpty() && previousTextField == previousClipboard

    if (wasPreviouslyFilledWithClipboard) {
      // The field held exactly the clipboard text and was emptied, so this is treated as a cut
      AppLog.info("Text cut detected. Ignoring text changed...")
      return
    }

    // Any other typing dismisses the clipboard and marks userTyped, making suggestions eligible.
    typingSessionData.update {
      it.copy(
        clipboard = null,
        inputText = text,
        userTyped = true,
        allowSuggestions = allowSuggestions
      )
    }
  }

  /**
   * One theme object styles the frame background and all three panels.
   */
  fun onThemeUpdated(styles: KeyboardBackgroundDrawables) {
    AppLog.info("onThemeUpdated")
    background = styles.layeredBackground
    buttonsView.styles = styles
    clipboardView.styles = styles
    suggestionsView.styles = styles
  }

  fun removeViewOverToolbar() {
    // Does nothing when no overlay is present; otherwise it also tells the buttons view the
    // overlay is gone.
    viewOverToolbar?.let {
      removeView(it)
      viewOverToolbar = null
      buttonsView.setViewOverToolbarShown(false)
    }
  }

  fun restoreState(toolbarState: MutableMap<String, Any?>) {
    AppLog.info("restoreState: ${toolbarState.keys}")
    val toolbarContainerState =
      toolbarState[BUNDLE_KEY_TOOLBAR_CONTAINER_STATE] as? TypingSessionData ?: return
    // Assigning value emits to the collector only if it differs from the current data.
    typingSessionData.value = toolbarContainerState
  }

  fun saveState(toolbarState: MutableMap<String, Any?>) {
    AppLog.info("saveState")
    // Stores the immutable snapshot under the private key that restoreState reads.
    toolbarState[BUNDLE_KEY_TOOLBAR_CONTAINER_STATE] = typingSessionData.value
  }

  fun setExpandedButtonState(
    expandButton: ExpandState,
    expandedButtonScreenState: ExpandedButtonScreenState
  ) {
    buttonsView.expandButton = expandButton
    buttonsView.expandedButtonScreenState = expandedButtonScreenState
  }

  fun setSuggestionsListener(listener: SuggestionStripView.Listener, inputView: View) {
    suggestionsView.bindListener(listener, inputView)
  }

  fun onSuggestionsChanged(suggestedWords: SuggestedWords, allowSuggestions: Boolean) {
    val isEmpty = suggestedWords.isEmpty()

    AppLog.debug("suggestedWords isEmpty? $isEmpty")
    // Words reach the strip before hasSuggestions flips, so the strip already holds them if the
    // collector selects it.
    suggestionsView.setSuggestions(suggestedWords, allowSuggestions)

    typingSessionData.update {
      it.copy(hasSuggestions = !isEmpty)
    }
  }

  fun addViewOverToolbar(view: View, withLogoMargin: Boolean) {
    if (view.id == View.NO_ID) {
      // A generated id is given only to views without one.
      view.id = View.generateViewId()
    }
    addView(view, view.layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    if (withLogoMargin) {
      val layoutParams = view.layoutParams as MarginLayoutParams
      // The start margin clears the logo switcher's width, falling back to 0 when there is no
      // switcher.
      layoutParams.marginStart = buttonsView.logoSwitcher?.width ?: 0
      view.layoutParams = layoutParams
    }
    viewOverToolbar = view
  }

  fun setButtons(buttons: List<ActionButton>) {
    AppLog.debug("setButtons: $buttons")
    buttonsView.setButtons(buttons)
  }

  fun setMoreSuggestionsHeight(height: Int) {
    suggestionsView.setMoreSuggestionsHeight(height)
  }

  /**
   * Only the flag changes, so the visible panel is recomputed from existing data.
   */
  fun updateSuggestionsSupport(allowSuggestions: Boolean) {
    AppLog.info("updateTextFieldSuggestionsSupport allowSuggestions: $allowSuggestions")
    typingSessionData.update {
      it.copy(allowSuggestions = allowSuggestions)
    }
  }

  /**
   * Immutable snapshot of everything the collector needs; data-class equality decides whether an
   * update emits.
   */
  data class TypingSessionData(
    val clipboard: Clipboard? = null,
    val inputText: String? = null,
    val userTyped: Boolean = false,
    val allowSuggestions: Boolean = false,
    val hasSuggestions: Boolean = false,
  ) {
    /**
     * description, when non-blank, is what the clipboard panel displays instead of text.
     */
    data class Clipboard(
      val text: String,
      val description: String?,
    )
  }

  private companion object {
    /**
     * Map key shared by saveState and restoreState.
     */
    private const val BUNDLE_KEY_TOOLBAR_CONTAINER_STATE = "toolbar_container_state"
  }
}
