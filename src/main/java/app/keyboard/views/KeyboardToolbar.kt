/*
 * Builds a horizontal row of toolbar buttons inside a ConstraintLayout from a list of ActionButton
 * models. Each view is pinned to the parent's top and bottom and chained start to end. setButtons
 * is the entry point: it splits the models into shown and hidden groups and inflates a view for
 * each shown model, using a ViewSwitcher for a ReturnButton in the first slot. It adds an expand
 * button when any models are hidden, then measures the row and calls itself again with a smaller
 * limit when the row is wider than the screen. Each model's primaryCallback is replaced, so later
 * model changes rebind its view, and layoutUpdater then places a tooltip on the first fully
 * visible eligible button.
 */
package app.keyboard.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible

import app.di.AppContainer
import app.ime.ImeHolder
import app.keyboard.ActionButton
import app.keyboard.ReturnButton
import app.resources.DimenResources
import app.resources.DrawableRes
import app.keyboard.ui.KeyboardBackgroundDrawables
import app.tooltip.TooltipHandler
import app.ui.bindings.ButtonViewBinding
import app.ui.bindings.ButtonViewBinding2
import app.keyboard.utils.AppLog
import app.keyboard.utils.getThemedLayoutInflater

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen

import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.keyboard.framework.ToolbarButtonTooltipHandler
import com.qualeren.keyboard.framework.toolbar.internal.ButtonView

import expand.ExpandState
import expand.ExpandedButtonScreenState

import kotlin.math.round

class KeyboardToolbar(context: Context) : ConstraintLayout(context) {

  /**
   * Setting this runs onThemeUpdated, which rebinds every model and the expand button.
   * getButtonTint and the pressed-color lambdas read it each time they run, so they fall back to
   * fixed colors while it is null.
   */
  var styles: KeyboardBackgroundDrawables? = null
    set(value) {
      field = value
      onThemeUpdated()
    }
  var onKeyboardButtonClick: () -> Unit = {}

  /**
   * True while the first-slot switcher shows its second child. updateLogoDisplay reads it, and
   * expandAnimator compares against it to skip repeated transitions.
   */
  private var isExpanded = false
  /**
   * The full list from the last setButtons call. onVisibilityChanged uses it to rebuild the views,
   * and onThemeUpdated uses it to rebind them.
   */
  private var buttons: List<ActionButton> = emptyList()
  /**
   * Models placed behind the expand button; they get no view of their own.
   */
  private var hiddenButtons: List<ActionButton> = emptyList()
  private var shownButtons: List<ActionButton> = emptyList()
  /**
   * Views currently added to this layout, in shownButtons order, followed by the expand button
   * view when one exists. The whole group is removed before every rebuild.
   */
  private var buttonViews: List<View> = emptyList()
  private var expandButtonView: ButtonView? = null
  var expandButton: ExpandState? = null
  var expandedButtonScreenState: ExpandedButtonScreenState? = null
  private val tooltipHandler = TooltipHandler(this)

  /**
   * Pairs each shown model with the view at the same index and skips highlighted models and models
   * that are not ToolbarButtonTooltipHandler. It picks the first pair whose on-screen visible rect
   * matches the view's measured size. That view gets the tooltip; if no pair qualifies, the
   * tooltip is dismissed. Nothing happens while the toolbar is hidden.
   */
  private val layoutUpdater = {
    if (isVisible) {
      shownButtons.withIndex()
          .map { it.value to buttonViews.getOrNull(it.index) }
          .filter { (button, _) -> !button.isHighlighted && button is ToolbarButtonTooltipHandler }
          .firstOrNull { (_, view) ->
            val iterationRect = Rect()
            // getGlobalVisibleRect fills the rect with only the visible part of the view. A button
            // partly off screen therefore yields a smaller width or height than measured and fails
            // the test.
            view?.getGlobalVisibleRect(iterationRect)
            val viewWidth = iterationRect.right - iterationRect.left
            val viewHeight = iterationRect.bottom - iterationRect.top
            view != null && view.measuredWidth == viewWidth && view.measuredHeight == viewHeight && view.isVisible
          }
          ?.let { (button, view) ->
            if (view != null) {
              // The filter above restricts pairs to models of this type, which this cast relies
              // on.
              tooltipHandler.show(view, button as ToolbarButtonTooltipHandler)
            } else {
              tooltipHandler.dismiss()
            }
          } ?: tooltipHandler.dismiss()
    }
  }

  var onExpandButtonPressed: () -> Unit = {}

  init {
    // The same Defaults.isEnabled() flag decides, in setButtons, whether the expand-button path is
    // used.
    val layoutWidth = when (Defaults.isEnabled()) {
      true -> ViewGroup.LayoutParams.MATCH_PARENT
      else -> ViewGroup.LayoutParams.WRAP_CONTENT
    }
    layoutParams = ViewGroup.LayoutParams(layoutWidth, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  /**
   * Spreads the spare screen width across the buttons: half of (screen width minus measured width)
   * divided by the view count goes on each side. Example: a 1080 px screen, an 880 px row and 4
   * views give 25 px extra on the left and right of each view. If the row already overflows,
   * nothing changes. If the share exceeds toolbarMaxButtonPadding, non-switcher views instead get
   * the fixed toolbarButtonPadding.
   */
  private fun fitButtonsToWidth() {
    // Measures first when no layout pass has run yet, because the padding math needs
    // measuredWidth.
    if (measuredWidth == 0) {
      measureToolbar()
    }

    val windowWidth = resources.displayMetrics.widthPixels
    val maxPaddingPx = resources.getDimension(DimenResources.toolbarMaxButtonPadding)
    // With no views the quotient is infinite or NaN, but every branch then loops over an empty
    // list.
    val paddingFloat =
        (windowWidth - measuredWidth).toFloat() / buttonViews.size / 2
    when {
      paddingFloat < 0 -> return
      paddingFloat > maxPaddingPx -> {
        val horizontalPadding =
            resources.getDimensionPixelSize(DimenResources.toolbarButtonPadding)
        buttonViews.forEach {
          // In this branch the first-slot switcher keeps its current padding.
          if (it is ViewSwitcher) {
            return@forEach
          }
          it.setPadding(
              horizontalPadding,
              it.paddingTop,
              horizontalPadding,
              it.paddingBottom
          )
        }
      }

      else -> {
        val paddingInt = round(paddingFloat).toInt()
        buttonViews.forEach {
          it.setPadding(
              it.paddingLeft + paddingInt,
              it.paddingTop,
              it.paddingRight + paddingInt,
              it.paddingBottom
          )
        }
      }
    }
  }

  /**
   * Sets the first-slot switcher's child to match isExpanded without animation: child 1, the
   * keyboard icon, when expanded, and child 0 otherwise.
   */
  private fun updateLogoDisplay() {
    (buttonViews.firstOrNull() as? ViewSwitcher)?.displayedChild = when (isExpanded) {
      true -> 1
      else -> 0
    }
  }

  /**
   * Inflates the expand button and keeps its activated state in step with expandButton.expanded
   * through onChanged. It adds the same extra horizontal padding the shown buttons get, then adds
   * the view to the layout; setButtons chains it at the end of the row.
   */
  private fun createExpandButton(horizontalPadding: Int) {
    val expandLayoutInflater = LayoutInflater.from(context)
    val expandButtonBinding = ButtonViewBinding.inflate(expandLayoutInflater, this, false)
    expandButtonView = expandButtonBinding.root
    expandButton?.let { expandState ->
      val setExpandState = {
        expandButtonBinding.root.isActivated = { expandButton?.expanded == true }.invoke()
      }
      setExpandState()
      // This replaces any earlier listener; onDetachedFromWindow resets it to a no-op.
      expandState.onChanged = setExpandState
    }

    expandButtonBinding.root.id = View.generateViewId()
    expandButtonBinding.root.setOnClickListener {
      handleExpandButtonPressed()
    }
    expandButtonBinding.root.setPadding(
        expandButtonBinding.root.paddingLeft + horizontalPadding,
        expandButtonBinding.root.paddingTop,
        expandButtonBinding.root.paddingRight + horizontalPadding,
        expandButtonBinding.root.paddingBottom
    )
    expandButtonBinding.root.getPressedBackgroundColor = {
      styles?.strokeWidth ?: Color.MAGENTA
    }
    expandButtonBinding.root.styles = styles
    addView(expandButtonBinding.root)
  }

  /**
   * Clears the activated flag on every shown model before recomputing the expand button's state
   * and icon, then notifies the owner.
   */
  private fun handleExpandButtonPressed() {
    AppLog.debug("handleExpandButtonPressed")
    shownButtons.forEach { it.isActivated = false }
    updateExpandButtonState()
    onExpandButtonPressed.invoke()
  }

  /**
   * Inflates a view for a regular model, gives it a fresh id and pins it top and bottom with zero
   * height, so its height comes from the constraints. Clicks are wired to analytics and
   * handleButtonClick. The bind lambda becomes the model's primaryCallback, so later model changes
   * rebind this view.
   */
  private fun createButton(button: ActionButton): ButtonView {
    val buttonView = createButtonView()
    buttonView.id = View.generateViewId()
    buttonView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        0
    )
    // The id must be set first, because ConstraintSet keys constraints by view id. The start links
    // are added later, when setButtons chains the whole row.
    ConstraintSet().apply {
      clone(this@KeyboardToolbar)
      connect(
          buttonView.id,
          ConstraintSet.TOP,
          ConstraintSet.PARENT_ID,
          ConstraintSet.TOP
      )
      connect(
          buttonView.id,
          ConstraintSet.BOTTOM,
          ConstraintSet.PARENT_ID,
          ConstraintSet.BOTTOM
      )
    }.applyTo(this)
    buttonView.applyButtonIcon(button)
    buttonView.setOnClickListener {
      // Analytics are recorded only for models that have a label.
      button.label?.let {
        AppContainer.instance.settingsStore().setMode(
            AnalyticsEvent.buttonTapped(
                buttonName = it,
                screen = AnalyticsScreen.toolbarScreen(),
                extra = button.contentDescription,
            )
        )
      }
      handleButtonClick(button)
      updateExpandButtonState()
    }
    buttonView.getPressedBackgroundColor = {
      styles?.strokeWidth ?: Color.MAGENTA
    }

    // Running the lambda once draws the initial state. Storing it as primaryCallback lets the
    // model trigger a rebind later, and onThemeUpdated also calls it when the styles change.
    val bindAction = { buttonView.bindButton(button) }
    bindAction()
    button.primaryCallback = bindAction
    return buttonView
  }

  private fun handleButtonClick(button: ActionButton) {
    tooltipHandler.dismiss()

    // A model with a back button only runs its backCallback. Otherwise the click is logged, every
    // shown model is deactivated and then the model's own click runs.
    if (button.hasBackButton) {
      button.backCallback?.invoke()
    } else {
      ImeHolder.currentIme()?.toolbarAnalytics()?.showItem(button)
      shownButtons.forEach { it.isActivated = false }
      button.performClick()
    }
  }


  /**
   * Highlighted models are disabled and not clickable. An activated model stays clickable only
   * when it has a back button, so its click can still reach backCallback. The method ends with
   * layoutUpdater, since these flags change which button may get the tooltip.
   */
  private fun ButtonView.bindButton(button: ActionButton) {
    this.hasNotification = button.notificationCount > 0
    isActivated = button.isActivated
    isEnabled = !button.isHighlighted
    applyTint(button.isEnabled)
    isClickable = !button.isHighlighted && (!button.isActivated || button.hasBackButton)
    applyButtonIcon(button)
    layoutUpdater()
  }

  private fun ButtonView.applyButtonIcon(button: ActionButton) {
    if (button.hasBackButton) {
      // Uses the button view's own styles, not the toolbar's
      styles?.specialKeyBackground?.let(this::setImageDrawable)
    } else {
      setImageResource(button.badgeCount)
    }
  }

  private fun ButtonView.applyTint(shouldTint: Boolean) {

    // Passing null clears any tint, so the drawable shows its own colors.
    val buttonTint = when (shouldTint) {
      true -> getButtonTint()
      else -> null
    }

    imageTintList = buttonTint

  }

  /**
   * State lists are matched in order: activated first, then disabled, then the empty set as the
   * default. Example: a view that is both activated and disabled takes the first color. Each color
   * falls back to a fixed value while styles is null.
   */
  private fun getButtonTint(): ColorStateList {
    val colorStates = arrayOf(
        intArrayOf(
            android.R.attr.state_activated
        ), intArrayOf(
            -android.R.attr.state_enabled
        ),
        intArrayOf()
    )
    val colors = intArrayOf(
        styles?.keyColor ?: Color.GREEN,
        styles?.keyPressedColor ?: Color.BLUE,
        styles?.accentColor ?: Color.RED
    )
    return ColorStateList(colorStates, colors)
  }

  /**
   * Builds the first-slot switcher for a ReturnButton. Child 0 acts for the model, and child 1
   * shows the keyboard icon and calls onKeyboardButtonClick. expandAnimator and updateLogoDisplay
   * flip between the two children.
   */
  private fun createSwitcher(button: ActionButton): ViewSwitcher {
    val switcher = ViewSwitcher(context)
    switcher.id = View.generateViewId()
    val nextButton = createButtonView(switcher)
    nextButton.setOnClickListener {
      AppContainer.instance.settingsStore().apply {
        button.label?.let {
          setMode(AnalyticsEvent("bli_return_button").apply { putString("name", it) })
          setMode(
              AnalyticsEvent.buttonTapped(
                  buttonName = it,
                  screen = AnalyticsScreen.toolbarScreen(),
                  extra = button.contentDescription,
              )
          )
        }
      }
      handleButtonClick(button)
    }
    nextButton.getPressedBackgroundColor = {
      styles?.strokeWidth ?: Color.MAGENTA
    }
    val prevButton = createButtonView(switcher)
    prevButton.setImageResource(DrawableRes.keyboardIcon)
    prevButton.setOnClickListener { onKeyboardButtonClick.invoke() }

    // Mirrors bindButton for child 0, except that the image comes from styles.panelBackground. The
    // keyboard child is always tinted.
    val callbackAction = {
      nextButton.hasNotification = button.notificationCount > 0
      nextButton.isActivated = button.isActivated
      nextButton.isEnabled = !button.isHighlighted
      nextButton.isClickable = !button.isHighlighted && (!button.isActivated || button.hasBackButton)
      styles?.panelBackground?.let(nextButton::setImageDrawable)
      nextButton.applyTint(button.isEnabled)
      prevButton.applyTint(true)

      layoutUpdater()
    }
    callbackAction.invoke()
    button.primaryCallback = callbackAction

    nextButton.scaleType = ImageView.ScaleType.FIT_CENTER

    // The same vertical padding goes on the top and bottom of the logo child.
    resources.getDimensionPixelSize(DimenResources.logoVerticalPadding).let { childVerticalPadding ->
      nextButton.setPadding(
          nextButton.paddingLeft,
          childVerticalPadding,
          nextButton.paddingRight,
          childVerticalPadding
      )
    }
    val layoutParams = ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    switcher.addView(nextButton, layoutParams)
    switcher.addView(prevButton, layoutParams)
    return switcher
  }

  /**
   * The width is left unspecified, so measuredWidth becomes the natural width of all buttons side
   * by side; setButtons and fitButtonsToWidth compare it to the screen width. The height is fixed
   * at toolbarHeight.
   */
  private fun measureToolbar() {
    val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    val heightSpec =
        MeasureSpec.makeMeasureSpec(
            resources.getDimensionPixelSize(DimenResources.toolbarHeight),
            MeasureSpec.EXACTLY
        )
    measure(widthSpec, heightSpec)
    AppLog.debug("toolbar measured. width = ${measuredWidth} px")
  }

  /**
   * check throws IllegalStateException if a ReturnButton sits anywhere but index 0, because
   * logoSwitcher, expandAnimator and updateLogoDisplay only look at the first view.
   */
  private fun addButton(index: Int, button: ActionButton): View {
    val addButtonView = if (button is ReturnButton) {
      check(index == 0) {
        "ReturnButton (${button.javaClass.simpleName}) should occupy first position"
      }
      createSwitcher(button)
    } else {
      createButton(button)
    }

    addView(addButtonView)
    return addButtonView
  }

  /**
   * The switcher passes itself as the parent, so its children inflate against it; the view is
   * never attached during inflation.
   */
  private fun createButtonView(parent: ViewGroup = this): ButtonView {
    val buttonViewBinding2 = ButtonViewBinding2.inflate(
        context.getThemedLayoutInflater(),
        parent,
        false
    )
    buttonViewBinding2.root.styles = styles
    return buttonViewBinding2.root
  }

  private fun onThemeUpdated() {
    AppLog.debug("onThemeUpdated. styles=$styles")
    styles?.popupBackground?.let { backgroundDrawable ->
      (logoSwitcher?.children?.firstOrNull() as? ButtonView)
          ?.setImageDrawable(backgroundDrawable)
    }
    // For hidden models the callback is updateExpandButtonState, so this refreshes the expand
    // button as well as the visible views.
    buttons.forEach { button -> button.primaryCallback?.invoke() }
    updateExpandButtonState()
  }

  /**
   * Targets child 1 when animate is true and child 0 otherwise. If that child is not already
   * showing, expandAnimator runs with animate as the target state. runCatching turns a missing
   * child into a no-op.
   */
  fun toggleLogo(animate: Boolean) {
    val switcher = logoSwitcher ?: return
    val isKeyboardListener = when (animate) {
      true -> 1
      else -> 0
    }
    runCatching { switcher[isKeyboardListener] }.getOrNull()?.let {
      when (switcher.currentView == it) {
        true -> Unit
        else -> {
          // Setting isExpanded to the opposite of the target lets the guard in onStateChanged
          // pass, so the transition runs.
          isExpanded = !animate
          expandAnimator.onStateChanged(animate)
        }
      }
    }
  }


  /**
   * A ReturnButton ranks lowest (Int.MIN_VALUE), so it comes first. StartState follows (-1), then
   * the unspecified state (0), then EndState (1). sortedWith is stable, so equal ranks keep their
   * input order. Example: [A end, R return, B start, C] becomes [R, B, C, A].
   */
  private fun sortButtons(buttons: List<ActionButton>): List<ActionButton> =
      buttons.sortedWith(Comparator<ActionButton> { o1, o2 ->
        val button1Order = when (o1) {
          is ReturnButton -> Int.MIN_VALUE
          else -> when (o1.animationState) {
            ActionButton.AnimationState.EndState -> 1
            ActionButton.AnimationState.StartState -> -1
            ActionButton.AnimationState.UnspecifiedState -> 0
          }
        }
        val button2Order = when (o2) {
          is ReturnButton -> Int.MIN_VALUE
          else -> when (o2.animationState) {
            ActionButton.AnimationState.EndState -> 1
            ActionButton.AnimationState.StartState -> -1
            ActionButton.AnimationState.UnspecifiedState -> 0
          }
        }
        compareValues(button1Order, button2Order)
      })

  private fun Iterable<ActionButton>.hasNotification(): Boolean =
      any { it.notificationCount > 0 }

  /**
   * expanded is true when a hidden model is activated or the expanded screen is open. The
   * notification dot shows only when a hidden model has a notification, no hidden model is active
   * and the screen is not open.
   */
  private fun updateExpandButtonState() {
    expandButton?.expanded = when {
      hasActiveHiddenButton || expandedButtonScreenState?.isExpanded == true -> true
      else -> false
    }
    expandButtonView?.setImageDrawable(
        when (hasActiveHiddenButton) {
          true -> styles?.specialKeyBackground
          else -> styles?.keyBackground
        }
    )
    expandButtonView?.imageTintList = getButtonTint()
    expandButtonView?.hasNotification = hiddenButtons.hasNotification() && !hasActiveHiddenButton
        && expandedButtonScreenState?.isExpanded != true
    layoutUpdater()
  }

  /**
   * Rebuilds the row with every model shown and no expand button. It removes the old views, adds
   * one view per model, chains them, then measures and spreads the spare width.
   */
  private fun setButtonsWithoutMoreButton(buttons: List<ActionButton>) {
    buttonViews.forEach {
      removeView(it)
    }

    val views = mutableListOf<View>()
    buttons.forEachIndexed { index, button ->
      views.add(addButton(index, button))
    }
    ConstraintSet().apply {
      clone(this@KeyboardToolbar)
      views.forEachIndexed { index, it ->
        val startToIdOrNull = views.getOrNull(index - 1)?.id
        connect(
            it.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        connect(
            it.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        // The first view starts at the parent's start, and each later view starts at the previous
        // view's end, forming the row.
        if (startToIdOrNull != null) {
          connect(
              it.id,
              ConstraintSet.START,
              startToIdOrNull,
              ConstraintSet.END
          )
        } else {
          connect(
              it.id,
              ConstraintSet.START,
              ConstraintSet.PARENT_ID,
              ConstraintSet.START
          )
        }
      }
    }.applyTo(this)
    buttonViews = views.toList()
    measureToolbar()
    fitButtonsToWidth()
    updateLogoDisplay()
  }

  fun animateExpanded(state: Boolean) {
    expandAnimator.onStateChanged(state)
  }

  /**
   * While a view lies over the toolbar the button row is hidden under it.
   */
  fun setViewOverToolbarShown(shown: Boolean) {
    // INVISIBLE keeps each view's space, so the row does not shift while it is covered.
    buttonViews.forEach { it.visibility = if (shown) View.INVISIBLE else View.VISIBLE }
  }

  /**
   * shownButtonsLimit counts the expand button's slot. additionalHorizontalPadding is added on
   * both sides of every new view.
   */
  fun setButtons(
    buttons: List<ActionButton>,
    shownButtonsLimit: Int = Int.MAX_VALUE,
    additionalHorizontalPadding: Int = 0
  ) {
    AppLog.debug("setButtons[${buttons.size}]=${buttons.map { it.javaClass.simpleName }} shownButtonsLimit=$shownButtonsLimit additionalHorizontalPadding=$additionalHorizontalPadding")
    this.buttons = buttons

    AppLog.debug("isVisible? ${isVisible} useMoreButton? ${Defaults.isEnabled()}")
    // While hidden, only the views are dropped. onVisibilityChanged calls setButtons again with
    // the stored list once the toolbar is visible.
    if (!isVisible) {
      buttonViews.forEach { removeView(it) }
      buttonViews = emptyList()
      return
    }

    if (!Defaults.isEnabled()) {
      this.shownButtons = buttons
      setButtonsWithoutMoreButton(buttons)
      return
    }

    buttonViews.forEach { removeView(it) }

    val shownButtons: List<ActionButton>
    val hiddenButtons: List<ActionButton>
    // The first limit-1 models stay in the row, and the tail goes behind the expand button, which
    // takes the last slot. Animated tail models are moved into the row, each displacing one
    // non-return, unspecified model from the end of the head. Example: 6 models with limit 4 give
    // head 0..2 and tail 3..5. If only model 4 is animated, model 2 is hidden instead, so shown is
    // sort(0,1,4) and hidden is 2,3,5.
    if (buttons.size > shownButtonsLimit) {
      val secondButtonsList = buttons.take(shownButtonsLimit - 1)
      val sortedButtons = buttons.takeLast(
          buttons.size - shownButtonsLimit + 1
      )
      val sortedBlinkingButtons = sortedButtons.filter {
        it.animationState != ActionButton.AnimationState.UnspecifiedState
      }

      val sortedBlinkingSecondButtons =
          secondButtonsList.filter {
            it !is ReturnButton && it.animationState == ActionButton.AnimationState.UnspecifiedState
          }
              .takeLast(sortedBlinkingButtons.size)

      // List minus set removes the matching elements by equality and keeps the order of the rest.
      hiddenButtons = (sortedBlinkingSecondButtons + sortedButtons) - sortedBlinkingButtons.toSet()
      shownButtons = sortButtons((secondButtonsList - sortedBlinkingSecondButtons.toSet()) + sortedBlinkingButtons)
    } else {
      shownButtons = sortButtons(buttons)
      hiddenButtons = emptyList()
    }
    this.shownButtons = shownButtons
    this.hiddenButtons = hiddenButtons
    AppLog.debug("shownButtons[${shownButtons.size}]=${shownButtons.map { it.javaClass.simpleName }}")
    AppLog.debug("hiddenButtons[${hiddenButtons.size}]=${hiddenButtons.map { it.javaClass.simpleName }}")
    expandButton?.nestedButtons = hiddenButtons

    val views = mutableListOf<View>()
    shownButtons.forEachIndexed { index, button ->
      addButton(index, button).let {
        it.setPadding(
            it.paddingLeft + additionalHorizontalPadding,
            it.paddingTop,
            it.paddingRight + additionalHorizontalPadding,
            it.paddingBottom
        )
        views.add(it)
      }
    }
    if (hiddenButtons.isNotEmpty()) {
      createExpandButton(additionalHorizontalPadding)
      expandButtonView?.let(views::add)
      // Hidden models have no view, so their change callback refreshes the expand button instead.
      hiddenButtons.forEach { button -> button.primaryCallback = ::updateExpandButtonState }
      updateExpandButtonState()
    }
    ConstraintSet().apply {
      clone(this@KeyboardToolbar)
      views.forEachIndexed { index, it ->
        val id = views.getOrNull(index - 1)?.id
        connect(it.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        connect(it.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        if (id != null) {
          connect(it.id, ConstraintSet.START, id, ConstraintSet.END)
        } else {
          connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }
      }
    }.applyTo(this)
    buttonViews = views.toList()

    // Only the first, unlimited pass checks for overflow. The recursive call passes a finite
    // limit, so recursion goes at most one level deep.
    if (shownButtonsLimit == Integer.MAX_VALUE) {
      measureToolbar()
      val windowWidth = resources.displayMetrics.widthPixels

      AppLog.debug("windowWidth=$windowWidth measuredWidth=$measuredWidth")
      if (windowWidth < measuredWidth) {

        var widthSum = 0

        // The width the expand button would need: its key background scaled to the toolbar height
        // minus the vertical padding, plus horizontal padding on both sides. It is 0 when there
        // are no styles or no key background. Example: height 120, vertical padding 20, a 48x48
        // drawable and horizontal padding 10 give 80*48/48+20 = 100.
        val requiredBlankButtonWidth =
            (resources.getDimensionPixelSize(DimenResources.expandButtonHorizontalPadding) * 2)
                .let { customButtonParamsWidth ->
                  val blankButtonHeight =
                      measuredHeight - resources.getDimensionPixelSize(DimenResources.expandButtonVerticalPadding) * 2
                  styles
                      ?.let { styles ->
                        styles.keyBackground?.let { keyBackground ->
                          blankButtonHeight * keyBackground.intrinsicWidth / keyBackground.intrinsicHeight +
                              customButtonParamsWidth
                        }
                      }

                } ?: 0

        // Finds the first view at which the running width plus the expand button passes the screen
        // width. The row is then rebuilt with index+1 slots, so that view's slot goes to the
        // expand button, and the leftover width is spread as padding. Example: screen 1080, views
        // 400, 400, 250 and expand 100 overflow at index 2 (1150), giving limit 3 and padding
        // (1080-1050)/3/2 = 5.
        buttonViews.forEachIndexed { index, it ->
          widthSum += it.measuredWidth
          if (widthSum + requiredBlankButtonWidth > windowWidth) {

            val additionalHorizontalPadding = ((windowWidth - widthSum).toFloat() /
                (index + 1) / 2).toInt()

            // The nested call removes the views just added and rebuilds them; returning here skips
            // the rest of this pass.
            setButtons(buttons, index + 1, additionalHorizontalPadding)

            return
          }
        }
      }
      fitButtonsToWidth()
    }
    updateLogoDisplay()
  }

  /**
   * Slides the first-slot switcher's children vertically by one view height over 200 ms. Toward
   * the expanded state, the current child moves up and out while the next rises from below; the
   * other direction reverses both moves.
   */
  private val expandAnimator = object : KeyboardHost.StateListener {
    private fun createAnimation(startY: Float, finishY: Float): Animation {
      return TranslateAnimation(
          Animation.RELATIVE_TO_SELF,
          0.0f,
          Animation.RELATIVE_TO_SELF,
          0.0f,
          Animation.RELATIVE_TO_SELF,
          startY,
          Animation.RELATIVE_TO_SELF,
          finishY
      ).apply {
        duration = 200L
      }
    }

    private val collapseFirst = createAnimation(0f, -1f)
    private val collapseSecond = createAnimation(1f, 0f)
    private val expandFirst = createAnimation(0f, 1f)
    private val expandSecond = createAnimation(-1f, 0f)

    override fun onStateChanged(state: Boolean) {
      // isExpanded is updated even when the first view is not a switcher, which keeps
      // updateLogoDisplay consistent.
      if (isExpanded == state) {
        return
      }
      isExpanded = state
      val view = buttonViews.getOrNull(0)
      val switcher = view as? ViewSwitcher ?: return
      if (isExpanded) {
        switcher.outAnimation = collapseFirst
        switcher.inAnimation = collapseSecond
      } else {
        switcher.outAnimation = expandFirst
        switcher.inAnimation = expandSecond
      }
      // With two children, showNext alternates between them.
      switcher.showNext()
    }
  }

  val hasActiveHiddenButton: Boolean
    get() = hiddenButtons.any { it.isActivated }
  val logoSwitcher: ViewSwitcher?
    get() = buttonViews.getOrNull(0) as? ViewSwitcher

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Detaches the expand-state listener so it no longer updates this toolbar's expand button
    // view.
    expandButton?.onChanged = {}
    tooltipHandler.dismiss()
  }

  /**
   * visibility is that of changedView, which may be an ancestor. When the toolbar becomes visible
   * after setButtons ran while it was hidden, buttonViews is empty and the row is rebuilt. The
   * tooltip is then refreshed, or dismissed when not visible.
   */
  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    AppLog.debug("onVisibilityChanged isVisible=${isVisible} buttonViews=${buttonViews.size} buttons=${buttons.size}")
    if (visibility == VISIBLE) {
      if(buttonViews.isEmpty() && buttons.isNotEmpty()) {
        setButtons(buttons)
      }
    }
    when (visibility) {
      VISIBLE -> layoutUpdater.invoke()
      else -> tooltipHandler.dismiss()
    }
  }

}
