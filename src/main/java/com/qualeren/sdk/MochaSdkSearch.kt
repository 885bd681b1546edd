package com.qualeren.sdk

import android.view.inputmethod.EditorInfo
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.qualeren.sdk.events.SdkSearchPerformedEvent
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.SdkUtils
import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository
import com.qualeren.sdk.internal.repository.conversations.ConversationStore
import com.qualeren.sdk.internal.repository.ime.ImeRepository
import com.qualeren.sdk.internal.repository.search.SearchViewModel
import emitter.Emitter
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.keyboard.utils.AppLog

/**
 * An entry point for running searches.
 *
 * @see [Search]
 */
@Keep
class MochaSdkSearch private constructor() {
  init {
    // Every instance comes from create(), so the @Inject fields below are filled here before any
    // method can use them.
    SdkComponents.repositoryComponent.injectSearch(this)
  }

  companion object {
    @Keep
    fun create(): MochaSdkSearch {
      return MochaSdkSearch()
    }
  }

  @Inject
  internal lateinit var searchRepository: SearchViewModel

  @Inject
  internal lateinit var clientConfigRepository: ClientConfigRepository

  @Inject
  internal lateinit var imeRepository: ImeRepository

  @Inject
  internal lateinit var conversationsRepository: ConversationStore

  @Inject
  internal lateinit var ioDispatcher: CoroutineDispatcher

  /**
   * Emitter that signals when submit is pressed.
   */
  val onSubmitPressedEmitter: Emitter
    get() = SdkComponents.coreClientComponent.emitter

  /**
   * Set a default search channel for subsequent searches.
   *  Calling this is only necessary if you need to override the Mocha Channel for any reason.
   */
  fun setDefaultChannel(channel: SearchChannel = SearchChannel.defaultChannel()) {
    clientConfigRepository.saveSearchChannel(channel)
  }

  /**
   * Post an empty list of search results.
   *  Calling this will cause the LiveData object returned by searchResultsLiveData() to
   *  emit an empty search results model object for the given channel.
   */
  @JvmOverloads
  fun clear(channel: SearchChannel = SearchChannel.defaultChannel()) {
    searchRepository.postEmptyResults(channel)
  }

  /**
   * Runs a search query to be displayed to the user.
   */
  @JvmOverloads
  fun search(
    search: Search,
    callback: ((SearchResults) -> Unit)? = null
  ) {
    // The return value is discarded. This call refreshes the keyboard context from this search's
    // editor before the query runs.
    imeRepository.getKeyboardContext(search.getEditorInfo())
    searchRepository.search(search, callback)
    // Blank or whitespace-only queries still run but are never tracked as performed searches.
    if (!search.text.isBlank()) SdkUtils.eventsSdk.trackEvent(SdkSearchPerformedEvent())
  }

  /**
   * Returns a LiveData from which the search results can be observed.
   */
  fun searchResultsLiveData(): LiveData<SearchResults> {
    return searchRepository.results
  }

  /**
   * Updates the keyboard context from the given editor info and returns it.
   */
  fun updateEditorInfo(editorInfo: EditorInfo?): KeyboardContext {
    return imeRepository.getKeyboardContext(editorInfo)
  }

  /**
   * Configures on-device conversation tracking
   */
  fun configureConversations(wordLimit: Int) {
    conversationsRepository.setWordLimit(wordLimit)
  }

  /**
   * Updates conversation text for a specific conversationId.
   */
  @JvmOverloads
  fun updateConversation(conversationId: String, text: String, search: Search? = null) {
    // The text is recorded first, so any match below runs after it is stored.
    conversationsRepository.recordQuery(conversationId, text)
    search?.let { matchConversation(conversationId, search) }
  }

  /**
   * Generates a match search using the input Search, with the conversation given by a specific conversationId.
   */
  @JvmOverloads
  fun matchConversation(
    conversationId: String,
    search: Search,
    callback: ((SearchResults) -> Unit)? = null
  ) {
    conversationsRepository.withWords(conversationId) { words ->
      val wordSearch = search.clone().text(words.joinToString(" "))
      searchRepository.search(wordSearch, callback)
    }
  }

  /**
   * Add a custom rule to be applied when keyboard context is built.
   */
  fun addKeyboardContextRule(rule: KeyboardContextRule) {
    imeRepository.addRule(rule)
  }

  private val vibeCallbacks = java.util.concurrent.ConcurrentHashMap.newKeySet<(SearchResults) -> Unit>()

  suspend fun searchVibes(type: Vibe.Type, query: String): List<Vibe> =
    withContext(ioDispatcher) {
      AppLog.debug("searchVibes: $type for $query")
      // This suspends until the callback fires and drops results that are not Vibe. A second
      // callback invocation would make resume throw IllegalStateException. The search holds its
      // callback only weakly, so it is kept here until it runs.
      suspendCoroutine { cont ->
        lateinit var callback: (SearchResults) -> Unit
        callback = { searchResults ->
          vibeCallbacks -= callback
          cont.resume(searchResults.results.mapNotNull { it as? Vibe })
        }
        vibeCallbacks += callback
        search(Search(query, SearchChannel.vibesChannel()).vibes(type), callback)
      }
    }
}
