/*
 * Runs the chat screen: public methods launch coroutines that call the repository and rate
 * limiter, push message changes through the ChatController, and publish results on a StateFlow of
 * screen state and a SharedFlow of one-shot events. The controller writes into the same two flows
 * it receives at construction, so both this class and the controller mutate one state. Sending,
 * recomposing and reloading all follow one shape: mark loading, await a Result from the
 * repository, then clear loading and either replace topics or restore the previous message. The
 * flags active and notificationsEnabled, set by resume, pause and the notification setter, decide
 * how the clear-chat button shows and which events resume emits.
 */
package app.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.chat.ChatAvailability
import app.chat.ChatController
import app.chat.ChatRepository
import app.chat.RateLimiter
import app.chat.TopicModel
import app.data.ChatMessage
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.AppLog
import util.runSuspendCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.chat.ui.JalbedorTextScreenEvent as PropertiesInstaller
import app.chat.ui.JalbedorTextScreenState as ChatScreenState

private const val MAX_TEXT_LENGTH = 1000

class ChatViewModel(
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val repository: ChatRepository,
    private val rateLimiter: RateLimiter,
    private val analytics: Analytics,
    topicModel: TopicModel,
) : ViewModel() {

    /**
     * Read by resume, which emits Poll and Refresh only when this is true.
     */
    private var notificationsEnabled = false

    /**
     * Set by resume and pause; while false, computeAvailability hides the clear-chat button
     * whatever the history holds.
     */
    private var active = false

    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings; clearSession cancels
     * this job, unlike viewModelScope used by updateHint.
     */
    private val scope = CoroutineScope(mainDispatcher + SupervisorJob())

    private val _uiState: MutableStateFlow<ChatScreenState> = MutableStateFlow(ChatScreenState())

    /**
     * With no replay and ten slots of extra buffer, emit suspends only once ten events wait for a
     * slow collector; with no collector, events are dropped.
     */
    private val _eventFlow = MutableSharedFlow<PropertiesInstaller>(
        extraBufferCapacity = 10,
    )

    /**
     * The controller gets computeAvailability as a function reference, so it can recompute the
     * clear-chat button with the current value of active.
     */
    private val chatSession = ChatController(
        state = _uiState,
        event = _eventFlow,
        topicModel = topicModel,
        clearChatButtonState = ::computeAvailability,
    )

    val eventFlow: SharedFlow<PropertiesInstaller>
        get() {
            return _eventFlow
        }

    val uiState: StateFlow<ChatScreenState>
        get() {
            return _uiState
        }

    private suspend fun refreshState() {
        // Recomputes only the clear-chat button from the current entries, leaving every other
        // field as it was.
        _uiState.update { oldState ->
            val clearChatButtonState = computeAvailability(
                chatItems = oldState.entries
            )
            oldState.copy(
                clearChatButtonState = clearChatButtonState
            )
        }
    }

    private suspend fun setLoading(loading: Boolean) {
        if (loading) {
            // Adds a message made from empty strings and Int.MIN_VALUE while loading;
            // trimHiddenMessages on the false branch is what removes it.
            chatSession.addTopicMessage(ChatMessage.create("", Int.MIN_VALUE, ""))
        } else {
            chatSession.trimHiddenMessages()
        }
        // Input is disabled for exactly as long as the loading flag is set.
        _uiState.update {
            it.copy(
                submitEnabled = !loading
            )
        }
    }

    private suspend fun sendRequest(text: String) {
        // Any of these three guards returns silently with nothing emitted, so a blank text, an
        // unfinished reply or an unavailable limiter leaves the screen unchanged.
        if (text.isBlank()) return
        if (hasPendingMessages()) return
        val availability = rateLimiter.check()
        if (availability != ChatAvailability.Available) return

        AppLog.debug("sending request for:\n\t$text")
        // The request still goes ahead when saving the user message fails; only the message is
        // then left out of the list.
        val message = repository.saveUserMessage(text)
        if (message.isSuccess) {
            chatSession.addTopicMessage(message.getOrThrow())
        }
        setLoading(true)
        _eventFlow.emit(PropertiesInstaller.Loading)

        val messages = repository.loadBotChoices()
        if (messages.isSuccess) {

            val topicMessages = messages.getOrThrow()
            // Loading is cleared before topics are replaced, so the replacement list is built
            // without the loading entry.
            setLoading(false)
            chatSession.replaceTopics(topicMessages)
            updateAvailability(lastQueryFailed = false)

        } else {
            // On failure the flag lastQueryFailed is set to true, which later updateAvailability
            // calls with no argument keep.
            messages.exceptionOrNull()?.let { throwable ->
                AppLog.errorWithMessage(throwable, "request failed")
                setLoading(false)
                updateAvailability(lastQueryFailed = true)
            }
        }
    }

    /**
     * Passing null keeps the previous lastQueryFailed; for example, the polling loop updates only
     * unavailability, so a failed query stays marked until the next send succeeds or fails.
     */
    private suspend fun updateAvailability(lastQueryFailed: Boolean? = null) {
        val availability = rateLimiter.check()
        // Available clears unavailability to null, NoInternet maps to NO_INTERNET, and every
        // RequestLimit case maps to SESSION_LIMIT.
        val unavailability = when (availability) {
            ChatAvailability.Available -> null
            ChatAvailability.NoInternet -> ChatScreenState.ErrorState.Unavailability.NO_INTERNET
            is ChatAvailability.RequestLimit -> ChatScreenState.ErrorState.Unavailability.SESSION_LIMIT
        }
        _uiState.update { oldState ->
            oldState.copy(
                error = oldState.error.copy(
                    lastQueryFailed = lastQueryFailed ?: oldState.error.lastQueryFailed,
                    unavailability = unavailability,
                )
            )
        }
    }

    private suspend fun computeAvailability(chatItems: List<ChatItem>): ChatScreenState.ClearChatButtonState {
        if (!active) return ChatScreenState.ClearChatButtonState.Hidden
        if (!repository.hasEnoughHistory()) {
            return ChatScreenState.ClearChatButtonState.Hidden
        }
        // The button shows only when active and the repository has enough history, and it is
        // enabled only when no message entry is loading.
        return ChatScreenState.ClearChatButtonState.Visible(
            enabled = chatItems.none {
                val isLoading = (it as? ChatItem.MessageItem)?.isLoading ?: false
                isLoading
            }
        )
    }

    /**
     * Reads the current state synchronously, so it sees any loading entry already written by
     * setLoading.
     */
    private fun hasPendingMessages(): Boolean {
        return uiState.value.entries.any {
            (it as? ChatItem.MessageItem)?.isLoading ?: false
        }
    }

    private suspend fun saveMessages(items: List<ChatMessage>) {
        chatSession.replaceTopics(items)
    }

    /**
     * Only records analytics; no state or event changes.
     */
    fun selectTopic(topicId: String) {
        analytics.track(Analytics.Event.SelectTopic, topicId)
    }

    fun updateHint(
        hint: String,
    ) {
        // Uses viewModelScope rather than scope, so saving a hint still works after clearSession
        // cancels scope.
        CoroutineLauncher.instance.launch(
            scope = viewModelScope
        ) {
            val result = runSuspendCatching {
                repository.saveChoices(hint)
            }
            if (result.isSuccess) {
                AppLog.info("updated hint to `$hint`")
            }
            result.exceptionOrNull()?.let { throwable ->
                AppLog.errorWithMessage(
                    throwable,
                    "failed to updated hint to `$hint`"
                )
            }
        }
    }

    fun setNotificationsEnabled(
        enabled: Boolean,
    ) {
        // Stored before the launch so a resume that runs right after already sees the new value.
        this.notificationsEnabled = enabled
        CoroutineLauncher.instance.launch(
            scope = scope,
            dispatcher = mainDispatcher
        ) {
            if (enabled) {
                _eventFlow.emit(PropertiesInstaller.NotificationsEnabled)
            }
        }
    }

    fun pause() {
        // Cleared before launching, so the refreshState below hides the clear-chat button.
        active = false
        CoroutineLauncher.instance.launch(
            scope = scope,
            dispatcher = mainDispatcher
        ) {
            _eventFlow.emit(PropertiesInstaller.Pause)
            _eventFlow.emit(PropertiesInstaller.Refresh)
            refreshState()
        }
    }

    fun resume() {
        active = true
        CoroutineLauncher.instance.launch(
            scope = scope,
            dispatcher = mainDispatcher
        ) {
            // Only message entries are counted; other ChatItem kinds are filtered out.
            val chatItems = with(ChatItem) {
                _uiState.value.entries.filterMessages()
            }

            // Recent messages and a new user message are added only when exactly two message
            // entries exist.
            if (chatItems.size == 2) {
                val messages = repository.getRecentMessages()
                messages?.let { chatSession.updateTopic(it) }
                val message = repository.createUserMessage()
                chatSession.addTopicMessage(message)
            }
            if (notificationsEnabled) {
                _eventFlow.emit(PropertiesInstaller.Poll)
                _eventFlow.emit(PropertiesInstaller.Refresh)
            }
            // Runs after active is set to true, so the button can become visible here.
            refreshState()
        }
    }

    fun markTopicViewed(topicId: String) {
        analytics.track(Analytics.Event.ViewTopic, topicId)
        CoroutineLauncher.instance.launch(
            scope = scope,
            dispatcher = mainDispatcher
        ) {
            _eventFlow.emit(PropertiesInstaller.TopicViewed)
        }
    }

    fun recomposeMessages() {
        CoroutineLauncher.instance.launch(
            scope = scope,
            dispatcher = mainDispatcher
        ) {
            // When there is no last robot message, the launch ends with no analytics and no
            // loading.
            val robotAnswer = chatSession.removeLastRobotMessage()
                ?: return@launch
            val summaryUrl = robotAnswer.summary
            analytics.track(Analytics.Event.ShowSummary, summaryUrl)
            setLoading(true)
            val result = repository.recomposeMessages()

            if (result.isSuccess) {
                val messages = result.getOrThrow()
                AppLog.debug("recomposed messages=${messages.joinToString()}")
                setLoading(false)
                chatSession.replaceTopics(messages)
            } else {
                result.exceptionOrNull()?.let { throwable ->
                    AppLog.errorWithMessage(
                        throwable,
                        "failed to recompose"
                    )
                    setLoading(false)
                    // On failure the removed robot message is added back, so the list ends as it
                    // was before recomposing.
                    chatSession.addTopicMessage(robotAnswer.message)
                }
            }
        }
    }

    fun reloadMessages() {
        // Flushed synchronously before any storage work is launched.
        analytics.flush()
        CoroutineLauncher.instance.launch(
            scope = scope,
            dispatcher = mainDispatcher
        ) {
            // Storage is cleared before responses are loaded, and both run in order within one
            // coroutine.
            repository.clearStorage()

            val result = repository.loadRobotResponses()
            if (result.isSuccess) {
                val items = result.getOrThrow()

                AppLog.debug("Fetched messages from db: $items")
                saveMessages(items)
            }

            result.exceptionOrNull()?.let { throwable ->
                AppLog.warnWithMessage(throwable, "Failed to fetch messages from DB.")
            }
        }

        // Each call starts its own polling loop on defaultDispatcher; the loop ends only when
        // scope is cancelled.
        CoroutineLauncher.instance.launch(
            scope = scope,
            dispatcher = defaultDispatcher
        ) {
            // Re-check availability once per second while the scope is active.
            while (isActive) {
                updateAvailability()
                delay(1000L)
            }
        }
    }

    fun clearSession() {
        // Resets the state to defaults before cancelling, so collectors see an empty screen.
        _uiState.value = ChatScreenState()
        repository.resetTopic()
        // Cancelling the SupervisorJob stops running children of scope, including the polling loop
        // at its next isActive check or delay.
        scope.coroutineContext.cancel()
    }

    fun sendMessage(text: String) {
        CoroutineLauncher.instance.launch(
            scope = scope,
            dispatcher = mainDispatcher
        ) {
            sendRequest(text)
            // The limiter is checked again after the send, so the limit reached by this request is
            // the one tracked.
            val availability = rateLimiter.check()
            if (availability in listOf(
                    ChatAvailability.RequestLimit.Normal,
                    ChatAvailability.RequestLimit.Warning,
                    ChatAvailability.RequestLimit.Exceeded,
                )
            ) {
                analytics.trackRequestLimit(
                    rateLimiter = availability as ChatAvailability.RequestLimit,
                    topicId = repository.getTopicName()
                )
            }
        }
    }

    fun onTextChanged(text: String) {
        // For the text hello the counter reads 5 / 1000 and shows; for an empty text it reads 0 /
        // 1000 and is hidden.
        _uiState.update { oldState ->
            oldState.copy(
                showCounter = text.isNotEmpty(),
                counter = String.format("%d / %d", text.length, MAX_TEXT_LENGTH)
            )
        }
    }

    fun handleAction(action: TextSelectorAction) {
        analytics.handle(action)
    }

    fun requestRefresh() {
        CoroutineLauncher.instance.launch(
            scope = scope,
            dispatcher = mainDispatcher
        ) {
            _eventFlow.emit(PropertiesInstaller.Refresh)
        }
    }

    fun cancelRequests() {
        CoroutineLauncher.instance.launch(
            scope = scope
        ) {
            _eventFlow.emit(PropertiesInstaller.Cancel)
        }
    }

    fun clearChat() {
        val topicId = repository.getTopicName()
        analytics.track(Analytics.Event.ClearChat, topicId)
        CoroutineLauncher.instance.launch(
            scope = scope
        ) {
            // History is cleared before responses are reloaded; on failure only the clear-chat
            // button state is recomputed.
            repository.clearHistory()
            val result = repository.loadRobotResponses()
            if (result.isSuccess) {
                val items = result.getOrThrow()
                chatSession.setMessages(items)
            }
            result.exceptionOrNull()?.let { throwable ->
                AppLog.errorWithMessage(
                    throwable,
                    "failed to get messages after clearing chat"
                )
                refreshState()
            }
        }
    }
}
