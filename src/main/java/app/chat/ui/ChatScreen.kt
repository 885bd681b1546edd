/*
 * Runs a chat screen that lives inside the keyboard. On attach it inflates the input binding,
 * wires the message list and the input field, and feeds the view model's state and event flows
 * into handleState and handleEvent through a scope on the main dispatcher. State updates refresh
 * the list, the counter, the clear button and the error banners. Events show or hide the keyboard
 * and input panel, reset or update the list height, or open a confirmation overlay. User actions
 * go to the view model and the editor, and onDetach undoes the attach steps.
 */
package app.chat.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsScreen
import app.chat.ui.JalbedorTextScreenEvent.Cancel
import app.chat.ui.JalbedorTextScreenEvent.ClearInput
import app.chat.ui.JalbedorTextScreenEvent.Done
import app.chat.ui.JalbedorTextScreenEvent.HideInput
import app.chat.ui.JalbedorTextScreenEvent.Loading
import app.chat.ui.JalbedorTextScreenEvent.NotificationsEnabled
import app.chat.ui.JalbedorTextScreenEvent.Pause
import app.chat.ui.JalbedorTextScreenEvent.Poll
import app.chat.ui.JalbedorTextScreenEvent.Refresh
import app.chat.ui.JalbedorTextScreenEvent.ResetHeight
import app.chat.ui.JalbedorTextScreenEvent.ScrollToLast
import app.chat.ui.JalbedorTextScreenEvent.ShowDialog
import app.chat.ui.JalbedorTextScreenEvent.ShowInput
import app.chat.ui.JalbedorTextScreenEvent.TopicViewed
import app.chat.ui.JalbedorTextScreenEvent.UpdateHeight
import app.chat.ui.JalbedorTextScreenState.ClearChatButtonState.Visible
import app.chat.ui.JalbedorTextScreenState.ErrorState
import app.chat.ui.JalbedorTextScreenState.ErrorState.Unavailability.NO_INTERNET
import app.chat.ui.JalbedorTextScreenState.ErrorState.Unavailability.SESSION_LIMIT
import app.keyboard.BaseItemView
import app.keyboard.Editor
import app.keyboard.ViewsHandler
import app.keyboard.utils.FlowShareHelper
import app.keyboard.utils.LinkOpener
import app.keyboard.utils.getThemedLayoutInflater
import app.resources.Strings
import app.ui.bindings.ChatInputBinding
import app.ui.bindings.RelativeLayoutBinding
import chat.MessageAdapter
import chat.SpacingDecoration
import com.jalbedor.tappatext.presentation.chat.JalbedorTextChatView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.onEach
import app.ui.util.CallbackDataObserver
import app.ui.util.setBackgroundTint

class ChatScreen(
    private val viewsHandler: ViewsHandler,
    private val onScreenAttached: () -> Unit,
    private val onScreenDetached: () -> Unit,
    private val viewModel: ChatViewModel,
    mainDispatcher: CoroutineDispatcher,
    private val editor: Editor,
    linkNavigator: LinkOpener,
    private val styles: KeyboardLayoutProvider,
    private val context: Context,
    private val clipboardManager: ClipboardManager?,
) : BaseItemView {
    /**
     * Non-null only between onAttach and onDetach. Reading binding outside that window throws,
     * because of the !! in the getter.
     */
    private var _binding: ChatInputBinding? = null
    private val binding: ChatInputBinding get() = _binding!!
    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the other. onDetach
     * cancels this whole context.
     */
    private val scope = CoroutineScope(mainDispatcher + SupervisorJob())
    /**
     * The adapter is built once for each screen and is reused across attach cycles. Copy puts the
     * message text on the clipboard, if one is present, and then selects its topic. Paste marks
     * the topic viewed, then resets the editor before inserting the text. The data observer calls
     * requestRefresh on every adapter data change.
     */
    private val adapter = MessageAdapter(
        styles = styles,
        linkNavigator = linkNavigator,
        onRecomposeClicked = viewModel::recomposeMessages,
        onCopyClicked = { item ->
            item as ChatItem.MessageItem
            clipboardManager?.setPrimaryClip(
                ClipData.newPlainText("Quillnote", item.text),
            )
            viewModel.selectTopic(item.summary)
        },
        onPasteClicked = { item ->
            item as ChatItem.MessageItem
            viewModel.markTopicViewed(item.summary)
            editor.reset()
            editor.insertText(item.text)
        },
        onTextSelectorAction = viewModel::handleAction,
        onHintChanged = viewModel::updateHint,
    ).also { adapter ->
        adapter.registerAdapterDataObserver(
            CallbackDataObserver(viewModel::requestRefresh),
        )
    }
    /**
     * This is kept as a field so bindKeyboardScroll can read the last visible row.
     */
    private val layoutManager = LinearLayoutManager(context)

    /**
     * The scope is cancelled before the binding is nulled. Pending state or event handlers then
     * stop before they can reach the binding getter.
     */
    override fun onDetach() {
        binding.list.releaseChatView()
        viewsHandler.detach()
        editor.reset()
        scope.coroutineContext.cancel()
        this._binding = null
        onScreenDetached.invoke()
        editor.setOption(10, true)
        editor.setOption(-11, true)
        viewModel.clearSession()
    }

    override fun onAttach() {
        // Inflation comes first because setupViews, collectFlows and viewsHandler.attach all read
        // binding.
        this._binding = ChatInputBinding.inflate(context.getThemedLayoutInflater())
        setupViews()
        collectFlows()
        viewsHandler.attach(binding.root)
        onScreenAttached.invoke()
        editor.setOption(-11, false)
        // Flow collection starts before messages are reloaded.
        viewModel.reloadMessages()
    }

    override fun getScreenConfig() = AnalyticsScreen.textCorrectionScreen()

    private fun setupViews() = binding.run {
        root.background = styles.fallbackBackground
        separator.background = styles.backgroundDrawable
        charCounter.setTextColor(styles.rowSpacing)
        inputBackground.setBackgroundTint(styles.paddingSmall)
        setupChatList(list)
        setupInputField(inputField)
        // This button only calls cancelRequests. The chat is cleared only through the overlay
        // built in showDialog.
        clearChat.setOnClickListener {
            viewModel.cancelRequests()
        }
    }

    private fun setupChatList(view: JalbedorTextChatView) = view.run {
        // The chat view gets the view model's resume and pause callbacks to call itself.
        bind(viewsHandler, viewModel::resume, viewModel::pause)
        addItemDecoration(SpacingDecoration(context))
        setAdapter(this@ChatScreen.adapter)
        setLayoutManager(this@ChatScreen.layoutManager)
    }

    private fun setupInputField(inputField: EditText) = inputField.run {
        setTextColor(styles.rowSpacing)
        setHintTextColor(styles.rowSpacing)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // Reads the field's own text instead of the Editable, and turns a null text into
                // an empty string.
                viewModel.onTextChanged(text?.toString().orEmpty())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Notifications are enabled while the field has focus and disabled when it loses focus.
        setOnFocusChangeListener { _, hasFocus ->
            viewModel.setNotificationsEnabled(hasFocus)
        }

        setMaxLength(MAX_LENGTH)
        // Returns true, consuming the action, only for IME_ACTION_SEND. Other actions keep their
        // default handling.
        setOnEditorActionListener { textView, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEND).also { if (it) viewModel.sendMessage(textView.text.toString()) }
        }
        configureInputField(this)
        bindKeyboardScroll(this)
    }

    /**
     * Saves the last visible row before the input's line count changes and scrolls back to it
     * afterwards. This stops a growing input field, up to MAX_LINES_LIMIT lines, from pushing the
     * newest message out of view.
     */
    private fun bindKeyboardScroll(editText: EditText) {
        var retainedPosition: Int? = null
        editText.onLinesChanged(
            runBefore = { retainedPosition = layoutManager.findLastVisibleItemPosition() },
            runAfter = {
                retainedPosition?.let(binding.list::scrollToPosition)
            },
        )
    }

    /**
     * Turning off horizontal scrolling makes long text wrap onto new lines instead of scrolling
     * sideways.
     */
    private fun configureInputField(editText: EditText) = editText.apply {
        setHorizontallyScrolling(false)
        setMaxLines(MAX_LINES_LIMIT)
    }

    private fun handleEvent(event: JalbedorTextScreenEvent) {
        // Each branch handles a pair of events the same way.
        when (event) {
            ClearInput, Loading -> {
                binding.inputField.text.clear()
                editor.showKeyboard(binding.inputField)
            }

            ScrollToLast, Refresh -> {
                // With 5 items this scrolls to 4. With an empty list, -1 is coerced to 0.
                val lastPosition = (adapter.itemCount - 1).coerceAtLeast(0)
                binding.list.scrollToPosition(lastPosition)
            }

            HideInput, Pause -> {
                viewsHandler.hide()
                // Padding is cleared while the input is hidden. The ShowInput branch restores it
                // from viewsHandler.getBottomPadding().
                binding.root.updatePadding(bottom = 0)
                binding.inputField.clearFocus()
            }

            ShowInput, NotificationsEnabled, Poll -> {
                editor.showKeyboard(binding.inputField)
                viewsHandler.show()
                binding.root.updatePadding(bottom = viewsHandler.getBottomPadding())
            }

            ResetHeight, TopicViewed -> {
                editor.hideKeyboard()
                binding.list.heightManager.resetHeight()
            }

            UpdateHeight, Done -> {
                binding.list.heightManager.updateHeight()
            }

            ShowDialog, Cancel -> {
                showDialog()
            }
        }
    }

    /**
     * A new overlay is inflated on each call. Tapping the background or the subtitle only
     * dismisses it. Tapping the body dismisses it and then clears the chat.
     */
    private fun showDialog() {
        val dialogBinding = RelativeLayoutBinding.inflate(context.getThemedLayoutInflater())
        dialogBinding.run {
            subtitleText.setOnClickListener {
                viewsHandler.dismissOverlay()
            }
            root.setOnClickListener {
                viewsHandler.dismissOverlay()
            }
            bodyText.setTextColor(styles.keyboardWidth)
            bodyText.setOnClickListener {
                viewsHandler.dismissOverlay()
                viewModel.clearChat()
            }
        }
        viewsHandler.addOverlay(dialogBinding.root)
    }

    private fun handleState(state: JalbedorTextScreenState) {
        // submitList hands the new entries to the adapter. Each change then fires the observer
        // that calls requestRefresh.
        adapter.submitList(state.entries)

        binding.run {
            charCounter.text = state.counter
            charCounter.isVisible = state.showCounter
            clearChat.isVisible = state.clearChatButtonState is Visible
            // Enabled only when the state is Visible with enabled true. For Hidden or any other
            // state, the button is hidden and disabled.
            clearChat.isEnabled = (state.clearChatButtonState as? Visible)?.enabled == true

            updateErrorState(state.error)
        }

        // Option 10 follows submitEnabled while the screen is attached. onDetach sets it back to
        // true.
        editor.setOption(10, state.submitEnabled)
    }

    private fun updateErrorState(error: ErrorState) = with(binding) {
        // With NO_INTERNET, the top banner shows the no-internet text. If only lastQueryFailed is
        // true, it shows the request-failed text.
        val showNoInternetState =
            error.unavailability == NO_INTERNET || error.lastQueryFailed

        topError.isVisible = showNoInternetState
        if (showNoInternetState) {
            hintText.setText(
                when (error.unavailability) {
                    NO_INTERNET -> Strings.noInternetError
                    else -> Strings.requestFailedError
                },
            )
        }

        // SESSION_LIMIT hides the input, shows the bottom banner and resets the editor. Together
        // with lastQueryFailed, both banners are visible.
        val showSessionLimitState = error.unavailability == SESSION_LIMIT
        bottomError.isVisible = showSessionLimitState
        // This is set on every call, whether or not the bottom banner is shown.
        titleText.setText(Strings.sessionLimitError)
        input.isVisible = !showSessionLimitState
        if (showSessionLimitState) {
            editor.reset()
        }
    }

    private fun collectFlows() {
        with(FlowShareHelper) {
            // Both collectors use the screen scope, so the cancel in onDetach stops them both.
            viewModel.uiState.onEach(::handleState).shareInScope(scope)
            viewModel.eventFlow.onEach(::handleEvent).shareInScope(scope)
        }
    }

    private companion object {
        /**
         * MAX_LENGTH caps the input at 1000 characters. MAX_LINES_LIMIT caps the field at 4
         * visible lines.
         */
        const val MAX_LENGTH = 1000
        const val MAX_LINES_LIMIT = 4
    }
}
