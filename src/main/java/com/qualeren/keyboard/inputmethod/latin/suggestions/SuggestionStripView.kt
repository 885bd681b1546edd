/*
 * Displays a horizontal strip with emoji suggestions on one side and word suggestions on the
 * other, and opens a panel of further suggestions when the strip is long-pressed or swiped upward.
 * showSuggestions is the entry point: it clears both strips, stores the SuggestedWords, creates
 * new emoji views, lets the layout helper place the pooled word views and records how many words
 * became visible. Clicks map a view's tag back to a suggestion and report it through the attached
 * Listener. An Int tag indexes the words and a String tag indexes the emojis. While the panel is
 * shown, touches on the strip are intercepted and translated into the panel's coordinates, or
 * turned into hover events when touch exploration is on. attachListener must run before the panel
 * can open, because the panel needs the keyboard view and its keyboard.
 */
package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.bindings.MoreSuggestionsBinding
import app.ui.bindings.TwoLinearBinding
import app.di.AppContainer
import app.keyboard.ui.KeyboardBackgroundDrawables
import res.R
import app.keyboard.utils.getThemedLayoutInflater

import com.qualeren.keyboard.inputmethod.accessibility.AccessibilityUtils
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView
import com.qualeren.keyboard.inputmethod.keyboard.MoreKeysPanel
import com.qualeren.keyboard.inputmethod.latin.AudioAndHapticFeedbackManager
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords

/** A view that shows word and emoji suggestions and the more suggestions panel. */
class SuggestionStripView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = R.attr.suggestionStripViewStyle
): LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated and attached to this view on first access; the init block first reaches it through
     * suggestionsStrip and emojisStrip when it builds visibilityGroup.
     */
    private val viewBindingLazy = lazy {
        TwoLinearBinding.inflate(context.getThemedLayoutInflater(), this, true)
    }
    private val viewBinding: TwoLinearBinding by viewBindingLazy


    /**
     * Inflated with this view only as layout parent and not attached; placing the panel is left to
     * showMoreKeysPanel.
     */
    private val moreSuggestionsViewBindingLazy = lazy {
        MoreSuggestionsBinding.inflate(context.getThemedLayoutInflater(), this, false)
    }

    private val emojisStrip: ViewGroup
        get() = viewBinding.leftLayout
    private val suggestionsStrip: ViewGroup
        get() = viewBinding.rightLayout
    private val moreSuggestionsViewBinding by moreSuggestionsViewBindingLazy

    private val moreSuggestionsView: MoreSuggestionsView
        get() = moreSuggestionsViewBinding.moreSuggestionsView
    /**
     * Starts empty, so the refreshTheme call at the end of init lays out without any real
     * suggestions.
     */
    private var suggestedWords = SuggestedWords.getEmptyInstance()
    /**
     * Pool of reusable word views filled once in init; the layout helper receives this same list.
     */
    private val suggestionViews = ArrayList<TextView>()

    private var pendingText: String
    /**
     * Last down position on the strip, captured in onInterceptTouchEvent only while the panel is
     * hidden.
     */
    private var touchDownX: Int = 0
    private var touchDownY: Int = 0
    /**
     * Copy of the touch-down position at the moment the panel opened; onInterceptTouchEvent
     * measures later moves against it.
     */
    private var panelDownX: Int = 0
    private var panelDownY: Int = 0
    /**
     * Sampled when the strip takes over a gesture for the panel; onTouchEvent uses it to choose
     * plain forwarding or hover emulation.
     */
    private var isTouchExplorationEnabled: Boolean = false
    /**
     * Stays true once a forwarded touch has entered the panel's bounds, so moves outside still
     * produce hover moves until release.
     */
    private var isHoveringMoreSuggestions: Boolean = false

    private val theme: KeyboardBackgroundDrawables = AppContainer.instance.backgroundDrawables()
    private val audioAndHapticFeedbackManager: AudioAndHapticFeedbackManager
        get() = AudioAndHapticFeedbackManager.getInstance()
    private val visibilityGroup: StripVisibilityGroup

    private val layoutHelper: SuggestionStripLayoutHelper

    private var listener: Listener? = null
    private var keyboardView: MainKeyboardView? = null

    private val moreSuggestionsBuilder: MoreSuggestions.Builder
    private val gestureDetector: GestureDetector
    private val slideThreshold: Int

    /**
     * Number of words placed in the strip by the layout helper; words from this index onward go to
     * the panel.
     */
    private var visibleCount: Int = 0
    /**
     * Kept so refreshTheme can repeat the last showSuggestions call with the same arguments.
     */
    private var isTypedWord = false

    private val scrollGestureListener: GestureDetector.OnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            firstDown: MotionEvent?,
            me: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Vertical travel since the first down; a missing first event is treated as y 0.
            val dy = me.y - (firstDown?.y ?: 0f)
            // Both tests must show upward movement: distanceY is positive when the latest step
            // went up, and dy is negative when the finger is above its start. For example, a down
            // at y 40 and a current y of 25 give dy -15, so the panel opens. The return value
            // tells the detector whether the event was consumed.
            if (distanceY > 0f && dy < 0f) return showMoreSuggestions()
            return false
        }
    }

    private val moreSuggestionsListener = object : MoreSuggestionsView.MoreSuggestionsListener {
        override fun onSuggestionPicked(info: SuggestedWordInfo) {
            listener?.onSuggestionPicked(info)
            // The panel closes after every pick.
            dismissMoreSuggestions()
        }

        override fun onDismiss() {
            dismissMoreSuggestions()
        }
    }

    private val moreSuggestionsController = object : MoreKeysPanel.Controller {

        // Show and dismiss are delegated to the keyboard view and do nothing before attachListener
        // has set it.
        override fun onShowMoreKeysPanel(panel: MoreKeysPanel) {
            keyboardView?.onShowMoreKeysPanel(panel)
        }

        override fun onDismissMoreKeysPanel() {
            keyboardView?.onDismissMoreKeysPanel()
        }

        override fun onDismissMoreSuggestions() {
            dismissMoreSuggestions()
        }
    }

    private val onSuggestionClickListener = View.OnClickListener { view ->
        audioAndHapticFeedbackManager.performHapticAndAudioFeedback(-15, this)
        // An Int tag is read as an index into suggestedWords, and a String tag as an index into
        // the emoji list built by setEmojiSuggestions.
        val index = view.tag

        if (index is Int) {

            // Drops a click whose index lies past the current list, for example index 5 after a
            // list of 3 words; the feedback has already played.
            if (index >= suggestedWords.size()) {
                return@OnClickListener
            }

            val wordInfo = suggestedWords.getInfo(index)
            listener?.onSuggestionPicked(wordInfo)

        } else if (view.tag is String) {
            val emojis = suggestedWords.getEmojiSuggestions()
            // If the emoji list is now null, info is null and the listener still receives null,
            // which its nullable parameter allows.
            val info = emojis?.get((view.tag as String).toInt())
            listener?.onSuggestionPicked(info)
        }
    }

    private val onSuggestionLongClickListener = View.OnLongClickListener {
        audioAndHapticFeedbackManager.performHapticAndAudioFeedback(-1, this)
        // The lambda returns the result of showMoreSuggestions, so a long press counts as handled
        // only if the panel opened.
        showMoreSuggestions()
    }

    init {
        pendingText = ""
        orientation = HORIZONTAL
        // Reading suggestionsStrip and emojisStrip here triggers the lazy inflation of the main
        // layout.
        visibilityGroup = StripVisibilityGroup(this, suggestionsStrip, emojisStrip)

        // Word suggestions inflation
        for (i in 0 until 18) {
            // Inflate Text
            val wordView = TextView(context, null, R.attr.suggestionWordStyle)
            wordView.contentDescription = resources.getString(R.string.suggestion_content_description)

            wordView.setOnClickListener(onSuggestionClickListener)
            wordView.setOnLongClickListener(onSuggestionLongClickListener)
            // The views are only collected here; layoutSuggestions chooses which of them join
            // suggestionsStrip on each update.
            suggestionViews.add(wordView)

        }

        // Built after the pool is filled, because the helper takes the list itself.
        layoutHelper = SuggestionStripLayoutHelper(context, attrs, defStyle, suggestionViews)

        // Reading moreSuggestionsView here forces the panel layout to inflate.
        moreSuggestionsBuilder = MoreSuggestions.Builder(context, moreSuggestionsView)

        slideThreshold = context.resources.getDimensionPixelOffset(R.dimen.more_suggestions_slide_threshold)
        gestureDetector = GestureDetector(context, scrollGestureListener)
        // Runs last because it needs the theme, the layout helper and the strips; it also performs
        // a first showSuggestions with the empty list.
        refreshTheme()
    }


    private fun setEmojiSuggestions(words: SuggestedWords) {
        // Emoji views are discarded and recreated on each call, unlike the pooled word views.
        emojisStrip.removeAllViews()

        // A null emoji list leaves the emoji strip empty.
        val emojiSuggestions = words.getEmojiSuggestions() ?: return

        for ((index, info) in emojiSuggestions.withIndex()) {
            val emojiView = TextView(context, null, R.attr.suggestionWordStyle)
            emojiView.text = info.word
            // The String tag marks the view as an emoji for onSuggestionClickListener; for
            // example, the third emoji gets the tag "2".
            emojiView.tag = index.toString()

            emojiView.setOnClickListener(onSuggestionClickListener)
            emojiView.setOnLongClickListener(onSuggestionLongClickListener)
            emojisStrip.addView(emojiView)

            // Layout params exist only after addView, so they are set afterwards: the width fits
            // the emoji and the height fills the strip.
            val params = emojiView.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun updateMoreBackground() {
        val bg = theme.suggestionBackground

        // Bounds follow the panel's current width and height, which are zero until it has been
        // laid out.
        bg.setBounds(0, 0, moreSuggestionsView.width, moreSuggestionsView.height)
        moreSuggestionsView.background = bg
    }

    fun clearSuggestions() {
        // Removes only the word views; emoji views are cleared in setEmojiSuggestions.
        suggestionsStrip.removeAllViews()
        dismissMoreSuggestions()
    }

    fun dismissMoreSuggestions() {
        moreSuggestionsView.dismissMoreKeysPanel()
    }

    fun isMoreSuggestionsShowing(): Boolean {
        return moreSuggestionsView.isShowingInParent()
    }

    /**
     * Called when theme changes
     */
    fun refreshTheme() {
        suggestionViews.forEach { it.setTextColor(theme.cornerRadius) }
        updateMoreBackground()
        layoutHelper.updateTheme()

        // Lays out the current suggestions again so that the new theme reaches them.
        showSuggestions(suggestedWords, isTypedWord)
    }

    fun attachListener(listener: Listener, inputView: View) {
        this.listener = listener
        // The keyboard view is looked up by id inside the given input view; if no view is found,
        // keyboardView stays null and showMoreSuggestions returns false.
        this.keyboardView = inputView.findViewById(R.id.keyboard_view)
    }

    fun showSuggestions(suggestedWords: SuggestedWords, isTypedWord: Boolean) {
        // Clearing first also closes any open panel, which would still hold the old list.
        clearSuggestions()
        this.isTypedWord = isTypedWord
        this.suggestedWords = suggestedWords
        visibilityGroup.updateLayout(isTypedWord)

        setEmojiSuggestions(suggestedWords)
        visibleCount = layoutHelper.layoutSuggestions(
            context, suggestedWords, suggestionsStrip
        )

        // Uses the first pooled view's last laid-out width, which is 0 before any layout pass.
        suggestionViews.firstOrNull()?.let { emojisStrip.minimumWidth = it.width }
        visibilityGroup.showSuggestionsStrip()
    }

    fun showMoreSuggestions(): Boolean {
        // Without a keyboard view or a loaded keyboard the panel cannot be built, so false tells
        // the gesture or long-press caller that nothing opened.
        val parent = keyboardView ?: return false
        val keyboard = parent.keyboard ?: return false

        // For example, 5 words with 3 visible leave 2 for the panel; 3 words with 3 visible open
        // nothing.
        if (suggestedWords.size() <= visibleCount) {
            // No more suggestions to be shown.
            return false
        }

        val stripWidth = width
        val container = moreSuggestionsViewBinding.root

        val paddingLeft = container.paddingLeft
        val paddingRight = container.paddingRight

        // The content width is the strip width minus the container's horizontal padding, for
        // example 1080 - 16 - 16 = 1048, and the minimum width is that value times the helper's
        // ratio.
        val maxWidth = stripWidth - paddingLeft - paddingRight
        val builder = moreSuggestionsBuilder
        builder.layout(
            suggestedWords, visibleCount,
            maxWidth, (maxWidth * layoutHelper.getMinMoreSuggestionsWidthRatio()).toInt(),
            layoutHelper.getMaxMoreSuggestionsRows(), keyboard
        )

        moreSuggestionsView.setKeyboard(builder.build())
        container.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        updateMoreBackground()

        // The panel is anchored at the strip's horizontal center and raised by the helper's bottom
        // gap, hence the negative y.
        val location = stripWidth / 2
        val y = -layoutHelper.getMoreSuggestionsBottomGap()

        moreSuggestionsView.showMoreKeysPanel(this, moreSuggestionsController, location, y, moreSuggestionsListener)

        // Records where the opening touch started so that onInterceptTouchEvent can measure slides
        // from there.
        panelDownX = touchDownX
        panelDownY = touchDownY
        // Release the pressed state of the suggestions shown in the strip
        for (i in 0 until visibleCount) {
            suggestionViews[i].isPressed = false

        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissMoreSuggestions()
        pendingText = ""
    }

    override fun onInterceptTouchEvent(me: MotionEvent): Boolean {
        val panel = moreSuggestionsView
        // While the panel is hidden, only the gesture detector sees events, and it intercepts only
        // when an upward scroll opens the panel.
        if (!panel.isShowingInParent()) {
            touchDownX = me.x.toInt()
            touchDownY = me.y.toInt()
            // A touch event on the suggestion strip is started. Let us start gesture detection.
            return gestureDetector.onTouchEvent(me)
        }

        // In modal mode the strip lets touches pass without intercepting them.
        if (moreSuggestionsView.isInModalMode()) {
            return false
        }

        val action = me.action
        val index = me.actionIndex
        val x = me.getX(index).toInt()
        val y = me.getY(index).toInt()

        // Checks that the touch is still near where the panel opened: within slideThreshold
        // horizontally and no more than slideThreshold above the start. With a threshold of 20 and
        // a start of (100, 50), the point (110, 40) qualifies, since 40 - 50 + 20 = 10, but (130,
        // 40) does not.
        if (Math.abs(x - panelDownX) < slideThreshold && 0 < y - panelDownY + slideThreshold) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // Lifting the finger there switches the panel into modal mode, after which this
                // method stops intercepting.
                moreSuggestionsView.setModalMode()
            }
            return false
        }
        // From here the strip takes over the gesture: touch exploration is sampled once and hover
        // tracking restarts.
        isTouchExplorationEnabled = AccessibilityUtils.getInstance().isTouchExplorationEnabled()
        isHoveringMoreSuggestions = false
        return true
    }

    override fun onTouchEvent(me: MotionEvent): Boolean {
        // Forward touch events to MoreSuggestionsView directly.
        if (!moreSuggestionsView.isShowingInParent()) {
            // Ignore all touch events on the suggestion strip if MoreSuggestionsView is not showing
            // up.
            return true
        }

        val index = me.actionIndex

        // Coordinates are converted into the panel's frame, and the event itself is moved there
        // before it is forwarded.
        var x = moreSuggestionsView.translateX(me.getX(index).toInt())

        var y = moreSuggestionsView.translateY(me.getY(index).toInt())

        me.setLocation(x.toFloat(), y.toFloat())

        if (!isTouchExplorationEnabled) {
            moreSuggestionsView.onTouchEvent(me)
            return true
        }

        val width = moreSuggestionsView.width
        val height = moreSuggestionsView.height
        // The bounds are half-open: x in [0, width) and y in [0, height).
        val isInMoreSuggestions = x in 0..<width && y >= 0 && y < height
        if (isInMoreSuggestions || isHoveringMoreSuggestions) {
            val hoverAction: Int
            // The first entry sends HOVER_ENTER, a release sends HOVER_EXIT and ends exploration
            // for this gesture, and anything else sends HOVER_MOVE; outside the panel before any
            // entry, nothing is sent.
            if (isInMoreSuggestions && !isHoveringMoreSuggestions) {
                isHoveringMoreSuggestions = true
                hoverAction = MotionEvent.ACTION_HOVER_ENTER
            } else if (me.actionMasked == MotionEvent.ACTION_UP) {
                isHoveringMoreSuggestions = false
                isTouchExplorationEnabled = false
                hoverAction = MotionEvent.ACTION_HOVER_EXIT
            } else {
                hoverAction = MotionEvent.ACTION_HOVER_MOVE
            }
            // The received event object is changed in place, so its action and location no longer
            // match what the strip was given.
            me.action = hoverAction
            moreSuggestionsView.onHoverEvent(me)
        }
        return true
    }

    fun setMoreSuggestionsHeight(remainingHeight: Int) {
        layoutHelper.setMoreSuggestionsHeight(remainingHeight)
    }

    interface Listener {
        /**
         * info is null when an emoji click finds no emoji list.
         */
        fun onSuggestionPicked(info: SuggestedWordInfo?)
    }

    /**
     * Returning true reports the event as handled without adding any text from the strip's
     * children.
     */
    public override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        // Don't populate accessibility event with suggestions (or typed word).
        return true
    }
}
