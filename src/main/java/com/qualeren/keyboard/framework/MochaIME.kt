package com.qualeren.keyboard.framework

import analytics.SearchView
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.inputmethodservice.InputMethodService
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.di.AppContainer
import app.di.KeyboardComponent
import app.emoji.EmojiLookup
import app.ime.ImeHolder
import app.keyboard.BaseItemView
import app.keyboard.BaseView
import app.keyboard.Editor
import app.keyboard.KeyboardComponents
import app.keyboard.KeyboardLifecycleListener
import app.keyboard.KeysHandler
import app.browser3.KeyboardHandler
import android.view.KeyEvent
import android.webkit.WebView
import browser.BrowserHolder
import app.keyboard.LifecycleOwner
import app.keyboard.ToolbarLayouts
import app.keyboard.ViewsHandler
import app.keyboard.isPasswordInput
import app.keyboard.isUriWithAction
import app.keyboard.utils.getThemedLayoutInflater
import app.ui.bindings.KeyboardInputBinding
import com.qualeren.keyboard.inputmethod.accessibility.AccessibilityUtils
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardSwitcher
import com.qualeren.keyboard.inputmethod.latin.Dictionary
import com.qualeren.keyboard.inputmethod.latin.LastComposedWord
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords
import com.qualeren.keyboard.inputmethod.latin.UserShortcutsDictionary
import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider
import com.qualeren.keyboard.inputmethod.latin.settings.Settings
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.clipboard.ClipboardOverride
import emoji.EmojiSuggester
import keyboard.InputViewHolder
import keyboard.KeyboardPanels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The input method service. Its per-IME component comes from
 * `AppContainer.instance.imeComponentBuilder()`, its input view is [KeyboardInputBinding], and it
 * is itself the [KeyboardComponents] handed to toolbar buttons and panels, and the component's
 * [InputViewHolder] and [KeyboardPanels].
 */
class MochaIME : InputMethodService(), KeyboardComponents, InputViewHolder, KeyboardPanels, KeysHandler, KeyboardHandler,
    SuggestionStripView.Listener {

    private lateinit var component: KeyboardComponent

    private var binding: KeyboardInputBinding? = null

    /**
     * Survives input-view re-creation: the old toolbar saves into it, the new one restores from it.
     */
    private val toolbarState = mutableMapOf<String, Any?>()

    private val scope = MainScope()

    private val clipboardManager: ClipboardManager?
        get() = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

    val uiHandler = UIHandler()

    val imeEditor: Editor = ImeEditor()

    val imeViewsHandler: ViewsHandler = ImeViewsHandler()

    val imeLifecycleOwner: LifecycleOwner = ImeLifecycleOwner()

    val imeKeyboardHost: KeyboardHost = ImeKeyboardHost()

    override fun onCreate() {
        super.onCreate()
        RichInputMethodManager.init(this)
        AccessibilityUtils.init(this)
        Settings.getInstance().loadSettings(this)
        component = AppContainer.instance.imeComponentBuilder().setIme(this).build()
        ImeHolder.setCurrentIme(this)
        imeLifecycleOwner.addObserver(component.featureController())
        lifecycleListeners = component.suggestionSources().filterIsInstance<KeyboardLifecycleListener>()
        shortcuts = UserShortcutsDictionary.getDictionary(this, imeEditor.getLocale(), null, null, null)
        BrowserHolder.initKeyboard(this)
        clipboardManager?.addPrimaryClipChangedListener(clipboardListener)
        imeKeyboardHost.addListener { enabled ->
            binding?.toolbar?.onNavigationScreenStateChanged(enabled, allowSuggestions())
        }
        dispatch { it.onCreate() }
        lifecycleListeners.forEach { it.onCreate() }
    }

    override fun onCreateInputView(): View {
        binding?.toolbar?.saveState(toolbarState)
        val binding = KeyboardInputBinding.inflate(getThemedLayoutInflater())
        this.binding = binding
        KeyboardSwitcher.getInstance().keyboardView = binding.keyboardView
        binding.toolbar.apply {
            setExpandedButtonState(component.expandState(), component.expandedButtonScreenState())
            displayMoreSection = { imeKeyboardHost.setConfig(component.expandButtonController()) }
            onMoreSectionBackClicked = { imeKeyboardHost.reset() }
            onKeyboardButtonClick = { imeKeyboardHost.reset() }
            onClipboardClicked = { clipboardText()?.let { imeEditor.commitText(it) } }
            setSuggestionsListener(this@MochaIME, binding.root)
            restoreState(toolbarState)
        }
        imeViewsHandler.restoreViews()
        applyTheme()
        loadButtons()
        dispatch { it.onViewCreated() }
        return binding.root
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        dispatch { it.onUpdateEditorInfo() }
    }

    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        val binding = binding ?: return
        val allowSuggestions = allowSuggestions()
        binding.toolbar.onInputConnectionReplaced(allowSuggestions, imeEditor.currentText())
        onClipboardChanged()
        component.spaceBarTooltip().onKeyboardStart(
            binding.keyboardView,
            imeViewsHandler::showOverlay,
            imeViewsHandler::hideOverlay,
        )
        started = true
        dispatch {
            it.onStart()
            it.onResume()
            it.onKeyboardShown()
        }
        lifecycleListeners.forEach {
            it.onStart()
            it.onResume()
        }
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        // A screen open over the keyboard closes with it, so the next start shows the keys.
        imeKeyboardHost.reset()
        dispatch {
            it.onKeyboardHidden()
            it.onPause()
            it.onStop()
        }
        started = false
        lifecycleListeners.forEach { it.onStop() }
        // A stopped banner has cancelled its scope for good: the next start takes new sources.
        lifecycleListeners = component.suggestionSources().filterIsInstance<KeyboardLifecycleListener>().onEach { it.onCreate() }
        super.onFinishInputView(finishingInput)
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int,
    ) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        // Text of an in-keyboard field is reported by its own watcher.
        if (boundInput != null) return
        onTextChanged(imeEditor.currentText())
    }

    override fun onDestroy() {
        dispatch { it.onDestroy() }
        lifecycleListeners.forEach { it.onDestroy() }
        clipboardManager?.removePrimaryClipChangedListener(clipboardListener)
        shortcuts.close()
        ImeHolder.setCurrentIme(null)
        scope.cancel()
        binding = null
        super.onDestroy()
    }

    /**
     * Re-reads the keyboard settings, and what the keyboard shows from them: the theme and the
     * toolbar buttons.
     */
    fun reloadSettings() {
        Settings.getInstance().loadSettings(this)
        applyTheme()
        loadButtons()
    }

    /**
     * Where the toolbar reports which of its buttons were shown.
     */
    fun toolbarAnalytics(): SearchView = component.featureController()

    override fun viewsHandler(): ViewsHandler = component.viewsHandler()

    override fun addListener(listener: (Int, Int) -> Boolean) {
        keyListeners.add(listener)
    }

    override fun removeListener(listener: (Int, Int) -> Boolean) {
        keyListeners.remove(listener)
    }

    /**
     * Key presses are offered to the key listeners first (the in-keyboard browser).
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        keyListeners.toList().any { it(keyCode, event.action) } || super.onKeyDown(keyCode, event)

    /**
     * Typing goes to [webView]'s field until [hideKeyboard] or [release].
     */
    override fun showKeyboard(webView: WebView) {
        webInput = webView.onCreateInputConnection(EditorInfo())
    }

    override fun hideKeyboard() {
        webInput = null
    }

    override fun onEditableChanged() {
        onTextChanged(imeEditor.currentText())
    }

    override fun release() {
        webInput = null
    }

    override fun setSearchActive(active: Boolean) {
        searchActive = active
    }

    override fun resetInput() {
        webInput?.finishComposingText()
    }

    override fun close() {
        imeKeyboardHost.reset()
    }

    override fun editor(): Editor = component.editor()

    override fun keyboardHost(): KeyboardHost = component.keyboardHost()

    override fun languagesProvider(): ImeLanguagesProvider = component.languagesProvider()

    private fun applyTheme() {
        binding?.toolbar?.onThemeUpdated(AppContainer.instance.backgroundDrawables())
        dispatch { it.onThemeChanged() }
    }

    /**
     * The configured buttons, laid out, plus the extra ones.
     */
    private fun loadButtons() {
        scope.launch {
            val known = observers.toSet()
            val buttons = ToolbarLayouts.fetchComponents(this@MochaIME)
            val layout = ToolbarLayouts.buildLayout(this@MochaIME, buttons) + ToolbarLayouts.getExtraButtons(this@MochaIME)
            binding?.toolbar?.setButtons(layout)
            // Buttons that load after the keyboard started are started with it.
            if (started) (observers - known).forEach { it.onStart(); it.onResume() }
        }
    }

    /**
     * False for password and URI fields, fields that ask for no suggestions, and while the
     * settings' "show suggestions" switch is off.
     */
    private fun allowSuggestions(): Boolean {
        val info = imeEditor.currentEditorInfo() ?: return false
        return !info.isPasswordInput && !info.isUriWithAction() &&
            (info.inputType and InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == 0 &&
            Settings.getInstance().current.mSuggestionsEnabledPerUserSettings
    }

    private fun onTextChanged(text: CharSequence) {
        binding?.toolbar?.onTextTyped(text.toString(), allowSuggestions())
        textListeners.toList().forEach { it(text) }
        updateSuggestions()
    }

    /**
     * The strip's words for the word before the cursor: the word itself and its shortcut
     * expansion from the personal dictionary, with the emojis it stands for.
     */
    private fun updateSuggestions() {
        val allow = allowSuggestions()
        val word = imeEditor.wordBeforeCursor().takeIf { allow }.orEmpty()
        val typed = SuggestedWordInfo(word, "", Int.MAX_VALUE, 0 /* kind: typed */, Dictionary("user_typed"), -1, -1)
        val expansions = shortcuts.getSuggestions(ComposedData(word), null, 0, null, 0, 1f, null).orEmpty()
        val words = if (word.isEmpty()) SuggestedWords.getEmptyInstance() else SuggestedWords(listOf(typed) + expansions, null, typed)
        suggestionsJob?.cancel()
        suggestionsJob = scope.launch {
            emojiSuggester.addEmojiSuggestions(words)
            binding?.toolbar?.onSuggestionsChanged(words, allow)
        }
    }

    /**
     * A picked word or emoji replaces the word being typed; a picked emoji is kept as a recent.
     */
    override fun onSuggestionPicked(info: SuggestedWordInfo?) {
        info ?: return
        imeEditor.replaceWordBeforeCursor(info.word)
        scope.launch { emojiSuggester.recordEmojiUsage(info) }
    }

    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        onClipboardChanged()
        val text = imeEditor.getClipboardText() ?: return@OnPrimaryClipChangedListener
        clipboardListeners.toList().forEach { it(text) }
    }

    /** What the chip shows: the host's override (MochaSdk.Clipboard()), else the copied text. */
    private fun clipboardText() =
        (MochaSdk.Clipboard().getObservable().value as ClipboardOverride).text.ifBlank { null } ?: imeEditor.getClipboardText()

    private fun onClipboardChanged() {
        val override = MochaSdk.Clipboard().getObservable().value as ClipboardOverride
        binding?.toolbar?.onClipboardChanged(imeEditor.getClipboardText(), override, allowSuggestions())
    }

    private fun dispatch(event: (BaseView) -> Unit) {
        observers.toList().forEach(event)
    }

    private val observers = mutableListOf<BaseView>()

    /** Whether the input view is started, for the buttons that load after it. */
    private var started = false

    private val keyListeners = mutableListOf<(Int, Int) -> Boolean>()

    /**
     * The web field typing goes to while the in-keyboard browser has it, see [showKeyboard].
     */
    private var webInput: InputConnection? = null

    /**
     * Set while the in-keyboard browser's search field is in use.
     */
    var searchActive = false
        private set

    /**
     * The suggestion sources that follow the keyboard's lifecycle (the ad/quick-links banner).
     */
    private var lifecycleListeners: List<KeyboardLifecycleListener> = emptyList()

    private val textListeners = mutableListOf<(CharSequence) -> Unit>()

    /** The personal dictionary's shortcuts, for the keyboard's language. */
    private lateinit var shortcuts: UserShortcutsDictionary

    /** The latest update of the strip, cancelled by the next so an older one can't overwrite it. */
    private var suggestionsJob: Job? = null

    /**
     * With no key engine nothing is composed, so there is no last composed word: the emojis are
     * those of the word before the cursor.
     */
    private val emojiSuggester by lazy {
        val repo = emoji.AppComponent.component.emojiRepo
        EmojiSuggester(imeEditor, EmojiLookup(Dispatchers.IO, this, repo), repo, { LastComposedWord.NOT_A_COMPOSED_WORD }, toolbarAnalytics())
    }

    private val clipboardListeners = mutableListOf<(String) -> Unit>()

    /**
     * The in-keyboard field the keys go to instead of the host app's field, if any.
     */
    private var boundInput: EditText? = null

    private val boundInputWatcher = object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: android.text.Editable) {
            onTextChanged(s)
        }
    }

    /**
     * Restarts and subtype switches asked for by the settings panel.
     */
    inner class UIHandler : Handler(Looper.getMainLooper()) {

        /**
         * After [delayMillis], re-creates the input view when [recreateInputView] is set, and starts
         * the current field again.
         */
        fun scheduleRestart(recreateInputView: Boolean, delayMillis: Int) {
            postDelayed({
                if (recreateInputView) {
                    setInputView(onCreateInputView())
                }
                currentInputEditorInfo?.let { onStartInputView(it, true) }
            }, delayMillis.toLong())
        }

        fun switchToSubtype(subtype: InputMethodSubtype) {
            val imeId = "$packageName/${MochaIME::class.java.name}"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                switchInputMethod(imeId, subtype)
            } else {
                val token = window?.window?.attributes?.token ?: return
                @Suppress("DEPRECATION")
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .setInputMethodAndSubtype(token, imeId, subtype)
            }
        }
    }

    /**
     * Opens one screen at a time over the keyboard; [reset] closes it and returns to typing.
     */
    private inner class ImeKeyboardHost : KeyboardHost {

        private var current: BaseItemView? = null

        private val listeners = mutableListOf<KeyboardHost.StateListener>()

        override fun isEnabled(): Boolean = current != null

        override fun addListener(listener: KeyboardHost.StateListener) {
            listeners.add(listener)
        }

        override fun removeListener(listener: KeyboardHost.StateListener) {
            listeners.remove(listener)
        }

        override fun getConfig(): BaseItemView? = current

        override fun setConfig(view: BaseItemView) {
            current?.detach()
            current = view
            view.attach()
            listeners.toList().forEach { it.onStateChanged(true) }
        }

        override fun reset() {
            val screen = current ?: return
            current = null
            screen.detach()
            listeners.toList().forEach { it.onStateChanged(false) }
        }
    }

    private inner class ImeLifecycleOwner : LifecycleOwner {
        override fun addObserver(observer: BaseView) {
            if (observer !in observers) observers.add(observer)
        }

        override fun removeObserver(observer: BaseView) {
            observers.remove(observer)
        }
    }

    /**
     * Panels go into the content area in place of the keys; the overlay goes over the whole input
     * view; the slot above the toolbar is made on first use.
     */
    private inner class ImeViewsHandler : ViewsHandler {

        private val panels = mutableListOf<View>()

        private var overlay: View? = null

        private var aboveToolbar: FrameLayout? = null

        private val content: ViewGroup?
            get() = binding?.contentView as? ViewGroup

        override fun addView(view: View) {
            val content = content ?: return
            (view.parent as? ViewGroup)?.removeView(view)
            binding?.keyboardView?.visibility = View.GONE
            // A panel without its own size fills the content area once a drag has set its height.
            if (view.layoutParams == null) view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            content.addView(view)
            panels.add(view)
        }

        override fun removeView(view: View) {
            content?.removeView(view)
            panels.remove(view)
            if (panels.isEmpty()) showKeys()
        }

        /** The keys come back at their own height, whatever height the panels had. */
        private fun showKeys() {
            binding?.keyboardView?.visibility = View.VISIBLE
            setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        /**
         * Puts the panels back into a re-created input view (a restart while a screen is open).
         */
        override fun restoreViews() {
            panels.toList().also { panels.clear() }.forEach(::addView)
        }

        /**
         * A screen's base panel: clear() closes the views shown over it and keeps it, reset()
         * removes it too.
         */
        private var root: View? = null

        override fun setRootView(view: View) {
            addView(view)
            root = view
        }

        override fun clear() {
            panels.filter { it !== root }.forEach { content?.removeView(it) }
            panels.retainAll { it === root }
            if (panels.isEmpty()) showKeys()
        }

        override fun reset() {
            root = null
            hideOverlay()
            clear()
            show(null)
        }

        override fun show(view: View?) {
            view?.let { if (it !in panels) addView(it) }
            binding?.contentView?.visibility = View.VISIBLE
        }

        override fun hide() {
            binding?.keyboardView?.visibility = View.GONE
        }

        override fun showOverlay(view: View) {
            hideOverlay()
            val root = binding?.root ?: return
            (view.parent as? ViewGroup)?.removeView(view)
            root.addView(view)
            overlay = view
        }

        override fun hideOverlay() {
            overlay?.let { binding?.root?.removeView(it) }
            overlay = null
        }

        override fun getViewAboveToolbar(): View? = aboveToolbar?.getChildAt(0)

        override fun addViewAboveToolbar(view: View, animate: Boolean) {
            val slot = aboveToolbar?.takeIf { it.parent != null && it.parent === binding?.toolbar?.parent } ?: createSlotAboveToolbar() ?: return
            slot.removeAllViews()
            (view.parent as? ViewGroup)?.removeView(view)
            slot.addView(view)
            if (animate) {
                view.alpha = 0f
                view.animate().alpha(1f).start()
            }
        }

        override fun clearViewAboveToolbar() {
            aboveToolbar?.removeAllViews()
        }

        private fun createSlotAboveToolbar(): FrameLayout? {
            val toolbar = binding?.toolbar ?: return null
            val parent = toolbar.parent as? ViewGroup ?: return null
            return FrameLayout(this@MochaIME).also {
                parent.addView(it, parent.indexOfChild(toolbar), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                aboveToolbar = it
            }
        }

        override fun getContentHeight(): Int = binding?.contentView?.height ?: 0

        override fun setContentHeight(height: Int) {
            val content = binding?.contentView ?: return
            content.layoutParams = content.layoutParams.apply { this.height = height }
        }

        /** The height a resizable panel collapses to: the keyboard's. */
        override fun getTopInset(): Int = binding?.keyboardView?.height ?: 0

        /** The height a resizable panel may grow to: the screen's, below the status bar. */
        override fun getBottomInset(): Int =
            resources.displayMetrics.heightPixels - (binding?.root?.rootWindowInsets?.systemWindowInsetTop ?: 0)

        /** None: the keys hide while a panel shows. */
        override fun getBottomPadding(): Int = 0

        override fun refreshLayout() {
            binding?.root?.requestLayout()
        }

        override fun onHeightChanged() {
            refreshLayout()
        }

        /**
         * A touch in a panel dismisses the overlay (a tooltip).
         */
        override fun onInteraction() {
            hideOverlay()
        }

        override fun postDelayed(delayMillis: Long, action: Runnable) {
            uiHandler.postDelayed(action, delayMillis)
        }
    }

    /**
     * Writes to the host app's field through the input connection, or to the bound in-keyboard field.
     */
    private inner class ImeEditor : Editor {

        private val touchListener = View.OnTouchListener { view, event ->
            // A press on the panel's delete button removes the character before the cursor.
            if (event.action == MotionEvent.ACTION_DOWN) {
                deleteBackward()
            } else if (event.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }
            true
        }

        private val connection: InputConnection?
            get() = webInput ?: currentInputConnection

        override fun currentEditorInfo(): EditorInfo? = currentInputEditorInfo

        override fun currentText(): CharSequence {
            boundInput?.let { return it.text }
            val connection = connection ?: return ""
            val before = connection.getTextBeforeCursor(MAX_TEXT, 0) ?: ""
            val after = connection.getTextAfterCursor(MAX_TEXT, 0) ?: ""
            return "$before$after"
        }

        override fun commitText(text: CharSequence) {
            boundInput?.let {
                it.text.replace(minOf(it.selectionStart, it.selectionEnd).coerceAtLeast(0), maxOf(it.selectionStart, it.selectionEnd).coerceAtLeast(0), text)
                return
            }
            connection?.commitText(text, 1)
        }

        override fun commitContent(contentUri: Uri, mimeType: String, description: String, linkUri: Uri?): Boolean {
            val connection = connection ?: return false
            val editorInfo = currentEditorInfo() ?: return false
            val info = InputContentInfoCompat(contentUri, ClipDescription(description, arrayOf(mimeType)), linkUri)
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
            } else {
                0
            }
            return InputConnectionCompat.commitContent(connection, editorInfo, info, flags, null)
        }

        override fun clear() {
            boundInput?.let {
                it.text.clear()
                return
            }
            val connection = connection ?: return
            val before = connection.getTextBeforeCursor(MAX_TEXT, 0)?.length ?: 0
            val after = connection.getTextAfterCursor(MAX_TEXT, 0)?.length ?: 0
            connection.deleteSurroundingText(before, after)
        }

        override fun wordBeforeCursor(): String {
            val before = boundInput?.let { it.text.subSequence(0, it.selectionStart.coerceAtLeast(0)) }
                ?: connection?.getTextBeforeCursor(MAX_TEXT, 0) ?: ""
            return before.takeLastWhile { it.isLetterOrDigit() }.toString()
        }

        override fun replaceWordBeforeCursor(text: CharSequence) {
            val length = wordBeforeCursor().length
            boundInput?.let {
                val end = it.selectionStart.coerceAtLeast(0)
                it.text.replace(end - length, end, text)
                return
            }
            connection?.run { deleteSurroundingText(length, 0); commitText(text, 1) }
        }

        override fun getClipboardText(): String? =
            clipboardManager?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this@MochaIME)?.toString()

        override fun addClipboardListener(listener: (String) -> Unit) {
            clipboardListeners.add(listener)
        }

        override fun removeClipboardListener(listener: (String) -> Unit) {
            clipboardListeners.remove(listener)
        }

        override fun addTextListener(listener: (CharSequence) -> Unit) {
            textListeners.add(listener)
        }

        override fun removeTextListener(listener: (CharSequence) -> Unit) {
            textListeners.remove(listener)
        }

        override fun getLocale(): Locale {
            val subtype = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).currentInputMethodSubtype
            val tag = subtype?.languageTag.orEmpty()
            return if (tag.isNotEmpty()) Locale.forLanguageTag(tag) else resources.configuration.locales[0]
        }

        override fun getTouchListener(): View.OnTouchListener = touchListener

        override fun setKeyState(code: Int, value: Boolean) {
            keyStates[code] = value
        }

        override fun bindInput(input: EditText) {
            boundInput?.removeTextChangedListener(boundInputWatcher)
            boundInput = input
            input.addTextChangedListener(boundInputWatcher)
        }

        override fun close() {
            boundInput?.removeTextChangedListener(boundInputWatcher)
            boundInput = null
        }

        override fun addView(view: View) {
            (view as? EditText)?.let { bindInput(it) }
        }

        private fun deleteBackward() {
            boundInput?.let {
                val start = it.selectionStart
                val end = it.selectionEnd
                if (start != end) {
                    it.text.delete(minOf(start, end), maxOf(start, end))
                } else if (start > 0) {
                    it.text.delete(start - 1, start)
                }
                return
            }
            val connection = connection ?: return
            if (connection.getSelectedText(0).isNullOrEmpty()) {
                connection.deleteSurroundingText(1, 0)
            } else {
                connection.commitText("", 1)
            }
        }
    }

    /**
     * Key code to state, as the editor's users set them (e.g. -11 off while a search field has the
     * keys). Kept for the key engine, which the tree does not have: nothing reads it yet.
     */
    val keyStates = mutableMapOf<Int, Boolean>()

    private companion object {
        const val MAX_TEXT = 1000
    }
}
